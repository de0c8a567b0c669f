/*
 * Draws the owner's edit and delete controls on the product details page, but only when the view
 * model reports that the user owns the product. Both buttons sit in one full-width row with the
 * same primary style, white centered body1 text and a grid_1 gap between them. Each tap calls
 * straight back into the page: edit goes to onEditBtnClicked and delete goes to
 * onDeleteProductButtonClick. The LazyItemScope parameter is not used in the body.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color.Companion.White
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.jaltelin.R
import com.jaltelin.composeui.ButtonPrimaryStyle
import com.jaltelin.composeui.Dimensions

class ProductDetailsOwnerActions(private val page: ProductDetailsPage) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // For a user who is not the owner, the whole block is skipped, including the top spacer,
        // so the list shows no empty gap.
        if (page.mProductDetailViewModel.isProductOwner()) {
            Spacer(
                modifier = Modifier
                    .height(Dimensions.grid_1)
            )
            // The horizontal padding indents both buttons by grid_1 from each edge of the row.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimensions.grid_1), horizontalArrangement = Arrangement.Start) {
                ButtonPrimaryStyle {
                    // Both buttons have weight 1f, so they split the width left after the middle
                    // spacer equally. For example, 300 of inner row width minus an 8 spacer gives
                    // each button 146.
                    Button(
                        onClick = {
                            page.onEditBtnClicked()
                        },
                        modifier = Modifier.weight(1f)
                    ) {
                        // The label uses the same padding, color and alignment as the delete
                        // label, so the two buttons look alike.
                        Text(
                            text = stringResource(id = R.string.edit_product),
                            color = White,
                            style = MaterialTheme.typography.body1,
                            modifier = Modifier.padding(horizontal = Dimensions.grid_1),
                            textAlign = TextAlign.Center
                        )
                    }
                }
                // The fixed-width spacer is not weighted, so it is taken out before the two
                // weighted buttons share the rest of the row.
                Spacer(
                    modifier = Modifier
                        .width(Dimensions.grid_1)
                )

                ButtonPrimaryStyle {
                    Button(
                        onClick = {
                            page.onDeleteProductButtonClick()
                        },
                        modifier = Modifier.weight(1f)
                    ) {
                        Text(
                            text = stringResource(id = R.string.delete_product),
                            color = White,
                            style = MaterialTheme.typography.body1,
                            modifier = Modifier.padding(horizontal = Dimensions.grid_1),
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}
