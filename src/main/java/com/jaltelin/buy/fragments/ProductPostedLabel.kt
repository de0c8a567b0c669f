/*
 * Adds a list item to the product details screen that says how long ago the product was posted,
 * with a spacer above it.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.textSubTitleStyle
import com.jaltelin.utils.getTimeAgo

/**
 * The product is read from the view model each time this composes. The "posted" string and the
 * getTimeAgo result fill the two arguments of field_with_space. A null product passes a null
 * timestamp to getTimeAgo.
 */
fun ProductPostedLabel(page: ProductDetailsPage): @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(Dimensions.grid_1))
    val postedText: String = stringResource(R.string.field_with_space, page.getString(R.string.product_posted),
        getTimeAgo(page.requireContext(), page.mProductDetailViewModel.product?.createdTimestamp)
    )
    Text(
        text = postedText,
        modifier = Modifier.padding(horizontal = Dimensions.grid_1),
        style = textSubTitleStyle().displayLarge
    )
}
