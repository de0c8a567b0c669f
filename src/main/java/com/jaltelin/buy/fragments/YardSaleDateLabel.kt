/*
 * Adds a yard-sale date line to the product details list. It appears only when the view model's
 * product has a start time that is neither null nor 0L, and then shows the start time, end time
 * and date through getDate.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.textSubTitleStyle
import com.jaltelin.utils.getDate

fun YardSaleDateLabel(page: ProductDetailsPage): @Composable LazyItemScope.() -> Unit = {
    val product = page.mProductDetailViewModel.product
    if (product?.yardSaleStartTime != null && (page.mProductDetailViewModel.product?.yardSaleStartTime == null || page.mProductDetailViewModel.product?.yardSaleStartTime != 0L)) {
        Spacer(Modifier.height(Dimensions.grid_1))
        // Every value passed to getDate is read again from the view model rather than from the
        // local product.
        Text(
            text = getDate(page.requireContext(), page.mProductDetailViewModel.product?.yardSaleStartTime, page.mProductDetailViewModel.product?.yardSaleEndTime, page.mProductDetailViewModel.product?.yardSaleDate1),
            modifier = Modifier.padding(horizontal = Dimensions.grid_1),
            style = textSubTitleStyle().displayLarge
        )
    }
}
