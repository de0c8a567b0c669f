/*
 * Renders the product description section of the details list: a spaced title followed by the
 * description text. Both come from the page's view model, and the section appears only when the
 * current product has a description.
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

import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.textSubTitleStyle
import com.jaltelin.composeui.textTitleStyle

internal class ProductDescriptionItem(private val page: ProductDetailsPage) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // A null product, a null description and an empty string all render nothing. A description
        // made only of spaces is not empty, so its title and blank body still appear.
        page.mProductDetailViewModel.product?.description?.let { description ->
            if (description.isNotEmpty()) {
                Spacer(modifier = Modifier.height(Dimensions.grid_1))
                Text(
                    text = stringResource(id = com.jaltelin.R.string.product_description),
                    modifier = Modifier.padding(horizontal = Dimensions.grid_1),
                    textAlign = TextAlign.Start,
                    style = textTitleStyle().bodyMedium
                )
                Spacer(modifier = Modifier.height(Dimensions.grid_1))
                // The body reads the description from the view model again rather than using the
                // let value. It keeps the title's horizontal padding so both texts share one start
                // edge.
                Text(
                    text = page.mProductDetailViewModel.product?.description.toString(),
                    modifier = Modifier.padding(horizontal = Dimensions.grid_1),
                    textAlign = TextAlign.Start,
                    style = textSubTitleStyle().displayLarge
                )
            }
        }
    }
}
