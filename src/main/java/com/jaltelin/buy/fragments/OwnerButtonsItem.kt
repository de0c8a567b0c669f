/*
 * Emits the owner button group for a lazy list item. A share button always appears, and a delete
 * button appears only when the view model reports ownership. Each button sits in its style wrapper
 * and is preceded by a one-grid spacer.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.jaltelin.composeui.ButtonPrimaryStyle
import com.jaltelin.composeui.ButtonSecondaryStyle
import com.jaltelin.composeui.Dimensions

class OwnerButtonsItem(
    private val page: ProductDetailsPage,
) {

    @Composable
    operator fun invoke(
        item: LazyItemScope,
    ) {
        Spacer(
            Modifier.height(
                Dimensions.grid_1
            ),
        )
        ButtonSecondaryStyle {
            ShareButtonContent(page)()
        }
        // Only the owner of the listing gets the delete button
        if (page.mProductDetailViewModel.isProductOwner()) {
            // This spacer sits inside the ownership check, so a non-owner sees no trailing gap
            // below Share.
            Spacer(
                Modifier.height(
                    Dimensions.grid_1
                ),
            )
            ButtonPrimaryStyle {
                DeleteButtonContent(page)()
            }
        }
    }
}
