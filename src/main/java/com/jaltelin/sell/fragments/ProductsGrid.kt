/*
 * Shows a successful products query as a three-column grid of cards, each filled by the product's
 * first image with a label strip along the bottom. The response's snapshot is mapped to Product
 * objects and handed to LazyGridFor. Tapping a card runs MyUsedProductsPageOpenDetail with the
 * page and that product. The page's requireContext is called while composing, so the page must be
 * attached when the grid is drawn.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import com.jaltelin.R
import com.jaltelin.common.model.Product
import com.jaltelin.common.repository.OnSuccess
import com.jaltelin.common.repository.ProductsResponse
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.textTitleStyle
import com.jaltelin.composeui.transparent_grey
import com.jaltelin.composeui.uiRoundedCornerShapeWithMediumRoundedCorners
import com.jaltelin.profile.views.LazyGridFor
import com.jaltelin.utils.getCurrencyCode
import com.jaltelin.utils.getDateLabel
import com.jaltelin.utils.getFormattedPrice

@Composable
fun ProductsGrid(
    response: ProductsResponse,
    page: MyUsedProductsPage
) {
    // The caller must pass an OnSuccess whose querySnapshot is non-null: any other response type
    // fails the cast with ClassCastException, and a null snapshot fails the !! with
    // NullPointerException.
    val products = (response as OnSuccess).querySnapshot!!.toObjects(Product::class.java)
    // The content lambda runs once per product and builds that product's card.
    LazyGridFor(itemss = products, columns = 3) { product ->
        val gridWidth = LocalConfiguration.current.screenWidthDp.dp / 3 - Dimensions.grid_2
        // Card width is a third of the screen width minus Dimensions.grid_2, so on a 360dp-wide
        // screen each card is 120dp less grid_2, and its height is fixed at Dimensions.grid_15.
        Card(
            modifier = Modifier
                .padding(Dimensions.grid_0_25)
                .clickable { MyUsedProductsPageOpenDetail(page, product).invoke() }
                .width(gridWidth)
                .height(Dimensions.grid_15),
            shape = uiRoundedCornerShapeWithMediumRoundedCorners(),
            elevation = Dimensions.grid_0_5
        ) {
            // Only the first image URL is used; any other image fields are ignored here.
            val gridImageUrl = product.imageUrl1
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.BottomCenter
            ) {
                // While the image loads, the launcher icon is shown as the placeholder, and
                // crossfade is turned off so the image replaces it at once.
                val gridImagePainter = rememberAsyncImagePainter(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(gridImageUrl)
                        .crossfade(false)
                        .placeholder(R.mipmap.ic_launcher)
                        .build()
                )
                // FillBounds stretches the image to the card's size without keeping its aspect
                // ratio, and the clip uses the card's own rounded shape so the image corners line
                // up with the card's.
                Image(
                    painter = gridImagePainter,
                    contentDescription = "Contact profile picture",
                    modifier = Modifier
                        .clip(uiRoundedCornerShapeWithMediumRoundedCorners())
                        .fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
                // Yard sales show their date, other listings show their price
                val dateLabel = if (
                    product.yardSaleStartTime != null &&
                    product.yardSaleStartTime != 0L
                ) getDateLabel(page.requireContext(), product.yardSaleStartTime, product.yardSaleDate1)
                else {
                    // A zero or null start time falls through to here, giving the currency code
                    // and formatted price joined by the field_with_space string resource.
                    stringResource(
                        id = R.string.field_with_space,
                        getCurrencyCode(page.requireContext(), product.currencyCode),
                        getFormattedPrice(
                            price = product.price,
                            context = page.requireContext()
                        )
                    )
                }
                // The Box aligns its content to BottomCenter, so this full-width label sits on a
                // translucent grey strip over the bottom of the image.
                Text(
                    text = dateLabel,
                    modifier = Modifier
                        .background(transparent_grey)
                        .fillMaxWidth(),
                    style = textTitleStyle().titleLarge
                )
            }
        }
    }
}
