/*
 * Renders the price of the feed product at index as one centred, single-line text. When the
 * product has a currency code, the code and the formatted price are joined through the
 * field_with_space string resource and passed to getCurrencyCode. Otherwise the formatted price is
 * prefixed with "USD ".
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.jaltelin.common.model.Product
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.textCurrencyStyle
import com.jaltelin.utils.getCurrencyCode
import com.jaltelin.utils.getFormattedPrice
import com.jaltelin.R

class DiscoverPagePriceText(
    private val index: Int,
    private val state: State<List<Product>?>,
    private val page: DiscoverPage,
) {
    @Composable
    operator fun invoke() {

        Row(
            Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The product is looked up from the feed on every access. A null list or a null
            // currency code leads to the "USD " branch, but an index outside a non-null list
            // throws from get.
            val price =
                if (feedProducts(state)?.get(index)?.currencyCode !== null) getCurrencyCode(
                    page.requireContext(), page.getString(
                        R.string.field_with_space,
                        feedProducts(state)?.get(index)?.currencyCode,
                        getFormattedPrice(feedProducts(state)?.get(index)?.price, page.requireContext())
                    )
                )
                else "USD " + getFormattedPrice(feedProducts(state)?.get(index)?.price, page.requireContext())

            // With maxLines = 1, a long price stays on one row. The end padding widens the centred
            // element, which shifts the text slightly left of centre.
            Text(
                text = price,
                modifier = Modifier.padding(end = Dimensions.grid_0_5),
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = textCurrencyStyle().displaySmall
            )
        }
    }
}
