/*
 * Renders the amenities section of the product details list from the page's view model: a heading
 * followed by a chip group. The list is read on each composition, so the section follows the view
 * model's current amenities.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.jaltelin.buy.views.ChipGroup
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.textTitleStyle

internal class ProductAmenitiesItem(private val page: ProductDetailsPage) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // An empty amenity list emits nothing at all, not even the spacer or heading, so the lazy
        // item takes no height.
        if (page.mProductDetailViewModel.productAmenities.size != 0) {
            Spacer(modifier = Modifier.height(Dimensions.grid_1))
            Text(
                text = stringResource(id = com.jaltelin.R.string.amenities),
                modifier = Modifier.padding(horizontal = Dimensions.grid_1),
                textAlign = TextAlign.Start,
                style = textTitleStyle().bodyMedium
            )
            // A single AmenityChipClick instance bound to this page serves as the click callback
            // for every chip.
            ChipGroup(
                page.mProductDetailViewModel.productAmenities,
                AmenityChipClick(page)
            )
        }
    }
}
