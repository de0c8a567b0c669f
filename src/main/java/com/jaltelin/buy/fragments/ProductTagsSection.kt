/*
 * Adds the product's tags to the details list as a chip group, with a spacer above it.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jaltelin.buy.views.ChipGroup
import com.jaltelin.composeui.Dimensions

/**
 * The handler passed to ChipGroup opens search with whatever tag text it is invoked with, using
 * this page's navigation controller.
 */
fun ProductTagsSection(page: ProductDetailsPage): @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(Dimensions.grid_1))
    ChipGroup(page.mProductDetailViewModel.productTags, ProductTagsSearchHandler(page))
}
