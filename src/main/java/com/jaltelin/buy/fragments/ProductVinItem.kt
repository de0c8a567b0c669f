package com.jaltelin.buy.fragments

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.textSubTitleStyle
import com.jaltelin.composeui.textTitleStyle

/**
 * Shows the vehicle VIN as a single label-and-value row inside a lazy list item. The view model's
 * hasVin() decides whether the row is drawn, and the value is read separately from the current
 * product. Both reads happen on each composition, so the row follows the view model's state.
 */
internal class ProductVinItem(private val page: ProductDetailsPage) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        // Only hasVin() decides whether the row appears. If it returns true while product or
        // vehicleVin is null, the label is drawn with no value beside it.
        if (page.mProductDetailViewModel.hasVin()) {
            Spacer(modifier = Modifier.height(Dimensions.grid_1))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimensions.grid_1)
            ) {
                // The end padding of grid_1_5 is the only gap between label and value, because the
                // Row sets no horizontal arrangement.
                Text(
                    text = stringResource(R.string.vehicle_vin),
                    modifier = Modifier.padding(end = Dimensions.grid_1_5),
                    textAlign = TextAlign.Start,
                    style = textTitleStyle().bodyMedium
                )
                // The value text has no weight or width limit, so a long VIN takes whatever width
                // remains after the label and padding.
                page.mProductDetailViewModel.product?.vehicleVin?.let {
                    Text(
                        text = it,
                        textAlign = TextAlign.Start,
                        style = textSubTitleStyle().displayLarge
                    )
                }
            }
        }
    }
}
