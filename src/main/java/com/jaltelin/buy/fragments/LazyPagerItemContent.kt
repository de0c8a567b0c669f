/*
 * Renders one lazy-list item of the product page. It first draws the pager content, then, unless
 * the product's price is exactly zero, adds a row with the title on the left and the
 * currency-prefixed price on the right. The pager values come from states passed in at
 * construction. The product comes from the page's view model and is read again on each
 * composition. Callers run invoke(itemScope) inside a lazy item.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.textCurrencyStyle
import com.jaltelin.composeui.textTitleStyle
import com.jaltelin.utils.getCurrencyCode
import com.jaltelin.utils.getFormattedPrice

/**
 * The four star-typed states are passed unchanged to PagerPageContent, so this class never reads
 * their values itself.
 */
@OptIn(ExperimentalPagerApi::class)
internal class LazyPagerItemContent(
    private val sheetVisible: MutableState<Boolean>,
    private val priceText: State<*>,
    private val priceValue: State<*>,
    private val offerText: State<*>,
    private val offerPrice: State<*>,
    private val pagerState: PagerState,
    private val page: ProductDetailsPage,
) {

    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
    ) {
        // Pager content is emitted before the title row, so it sits above the row in the item.
        PagerPageContent(
            sheetVisible = sheetVisible,
            priceText = priceText,
            priceValue = priceValue,
            offerText = offerText,
            offerPrice = offerPrice,
            pagerState = pagerState,
            page = page,
        )
        val product = page.mProductDetailViewModel.getProduct()
        // Only an exact 0.0 hides the row. A null product gives a null price, which is not equal
        // to 0.0, so the row still shows with an empty title.
        if (product?.price != 0.0) {
            Spacer(Modifier.height(Dimensions.grid_1_5))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimensions.grid_1),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // orEmpty turns a missing product or missing title into an empty string.
                val title = page.mProductDetailViewModel.getProduct()?.title.orEmpty()
                // weight(1f) gives the title the width the price text leaves free, and the end
                // padding keeps a gap before the price.
                Text(
                    text = title,
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = Dimensions.grid_1_5),
                    textAlign = TextAlign.Start,
                    style = textTitleStyle().bodyMedium
                )
                // Currency code and formatted price are joined through the field_with_space
                // resource. Both helpers call requireContext, which throws if the page is not
                // attached to a context.
                Text(
                    text = stringResource(
                        R.string.field_with_space,
                        getCurrencyCode(
                            page.requireContext(),
                            page.mProductDetailViewModel.getProduct()?.currencyCode
                        ),
                        getFormattedPrice(page.mProductDetailViewModel.getProduct()?.price, page.requireContext())
                    ),
                    textAlign = TextAlign.Start,
                    style = textCurrencyStyle().displayLarge
                )
            }

        }
    }

}
