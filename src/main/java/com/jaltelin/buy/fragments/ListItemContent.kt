/*
 * Renders one row of a product grid inside a lazy list, where rows already holds the products
 * split into rows and each call draws rows[i] as cards side by side. Each card shows the product's
 * first image stretched over it, a boosted label at the top right when the product is boosted, and
 * a bottom banner with either a yard-sale date or a currency-and-price line. Clicks go to the
 * handler that onProductClick builds from page and product. page also supplies the context that
 * the date, currency and price helpers need.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Scale
import com.jaltelin.R
import com.jaltelin.common.model.Product
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.textTitleStyle
import com.jaltelin.composeui.transparent_black
import com.jaltelin.composeui.transparent_grey
import com.jaltelin.composeui.uiRoundedCornerShapeWithMediumRoundedCorners
import com.jaltelin.utils.getCurrencyCode
import com.jaltelin.utils.getDateLabel
import com.jaltelin.utils.getFormattedPrice

class ListItemContent(
    private val rows: List<List<Product>>,
    private val page: DiscoverPage
) {
    /**
     * The LazyItemScope is passed in so the row can size itself against the lazy list's parent
     * through fillParentMaxWidth.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        i: Int
    ) {
        // i must be a valid index into rows, or the lookup throws IndexOutOfBoundsException.
        val currentLines = rows[i]
        Row(
            modifier = with(scope) { Modifier.fillParentMaxWidth() },
            horizontalArrangement = Arrangement.Start
        ) {
            // Worked fractions: item 0 takes 1/3 of the row, item 1 takes 1/2 of the remaining two
            // thirds, and item 2 takes all of the last third, so three items get a third each; a
            // shorter row leaves the unused thirds empty on the right because of
            // Arrangement.Start.
            currentLines.forEachIndexed { itemNumber, product ->
                // Each item takes an equal share of the width still left in the row of three.
                Box(modifier = Modifier.fillMaxWidth(1f / (3 - itemNumber))) {
                    // The card width comes from the screen width rather than the Box, so each card
                    // is a third of the screen minus grid_1, with a fixed height of grid_15.
                    Card(
                        modifier = Modifier
                            .padding(Dimensions.grid_0_25)
                            .clickable(onClick = onProductClick(page, product))
                            .width(LocalConfiguration.current.screenWidthDp.dp / 3 - Dimensions.grid_1)
                            .height(Dimensions.grid_15),
                        shape = uiRoundedCornerShapeWithMediumRoundedCorners(),
                        elevation = Dimensions.grid_0_5
                    ) {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopEnd) {
                            // Coil loads imageUrl1 and shows the launcher icon both while loading
                            // and when the request fails, and FillBounds stretches the picture to
                            // the card's rounded shape.
                            Image(
                                painter = rememberAsyncImagePainter(
                                    ImageRequest.Builder(LocalContext.current)
                                        .data(data = product.imageUrl1)
                                        .scale(scale = Scale.FIT).apply {
                                            placeholder(R.mipmap.ic_launcher)
                                            error(R.mipmap.ic_launcher)
                                        }.build()
                                ),
                                contentDescription = "Contact profile picture",
                                modifier = Modifier
                                    .clip(uiRoundedCornerShapeWithMediumRoundedCorners())
                                    .fillMaxSize(),
                                contentScale = ContentScale.FillBounds
                            )
                            // isBoosted is nullable, so both null and false leave out the label,
                            // which sits at the top end because of the enclosing Box alignment.
                            if (product.isBoosted == true) Text(
                                text = stringResource(R.string.boosted),
                                modifier = Modifier
                                    .background(color = transparent_black),
                                style = textTitleStyle().titleLarge,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.End
                            )
                            // This nested full-size Box moves the banner to the bottom while the
                            // outer Box keeps the boosted label at the top end.
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.BottomCenter
                            ) {
                                // A yardSaleStartTime that is non-null and not 0L picks the date
                                // label, while null or 0L falls back to the price line, which is
                                // the currency code and formatted price put into the
                                // field_with_space string.
                                Text(
                                    text = if (product.yardSaleStartTime != null && product.yardSaleStartTime != 0L) getDateLabel(
                                        page.requireContext(),
                                        product.yardSaleStartTime,
                                        product.yardSaleDate1
                                    )
                                    else stringResource(
                                        R.string.field_with_space,
                                        getCurrencyCode(
                                            context = page.requireContext(),
                                            currency = product.currencyCode
                                        ),
                                        getFormattedPrice(
                                            price = product.price,
                                            context = page.requireContext()
                                        )
                                    ),
                                    modifier = Modifier
                                        .background(color = transparent_grey)
                                        .fillMaxWidth(),
                                    style = textTitleStyle().titleLarge,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
