/*
 * Builds a button, weighted inside a Row, that passes its page to contactSellerClick when tapped.
 * Inside it, a full-width Box holds a full-width, centred Row of a message icon, a small spacer
 * and the page's contact-seller text, so the icon and text stay centred together across the
 * button's width.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.white
import com.jaltelin.composeui.uiRoundedCornerShapeWithLargeRoundedCorners

/**
 * The RowScope receiver is what gives access to Modifier.weight, so this can only be called from
 * inside a Row's content.
 */
@Composable
private fun RowScope.ContactSellerButton(page: ProductDetailsPage) {

    Button(
        onClick = { contactSellerClick(page) },
        modifier = Modifier.weight(.5f),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.surface,
        ),
        shape = uiRoundedCornerShapeWithLargeRoundedCorners(),
        content = {
            Box(
                modifier = Modifier.fillMaxWidth(),
                content = {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        content = {
                            Icon(
                                painter = painterResource(R.drawable.ic_message),
                                contentDescription = stringResource(R.string.mark_as_sold),
                                tint = white
                            )
                            Spacer(modifier = Modifier.width(Dimensions.grid_0_5))
                            Text(
                                text = page.getContactSellerBtnText(),
                                style = MaterialTheme.typography.displayLarge
                            )
                        }
                    )
                }
            )
        }
    )
}
