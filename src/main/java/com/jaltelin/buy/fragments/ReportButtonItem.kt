/*
 * List item that places the report button, wrapped in ButtonProfileStyle, between two vertical
 * spacers.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jaltelin.composeui.ButtonProfileStyle
import com.jaltelin.composeui.Dimensions

class ReportButtonItem(private val page: ProductDetailsPage) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The product's owner sees nothing here, so an owner cannot report their own product; the
        // check runs again on every composition.
        if (!page.mProductDetailViewModel.isProductOwner()) {
            Spacer(modifier = Modifier.height(Dimensions.grid_1))
            ButtonProfileStyle(content = { ReportButtonContent(page)() })
            Spacer(modifier = Modifier.height(Dimensions.grid_1_5))
        }
    }

}
