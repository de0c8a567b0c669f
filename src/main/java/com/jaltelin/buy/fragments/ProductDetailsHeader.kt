/*
 * Builds the top of a product details page: the listing's first image fills a rounded box, and a
 * grey strip laid over its bottom edge shows either a yard-sale date or the price. The page
 * supplies the Android context for the label helpers, so the content must be composed while the
 * page's fragment is attached.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.jaltelin.R
import com.jaltelin.common.model.Product
import com.jaltelin.composeui.textTitleStyle
import com.jaltelin.composeui.transparent_grey
import com.jaltelin.composeui.uiRoundedCornerShapeWithMediumRoundedCorners
import com.jaltelin.utils.getCurrencyCode
import com.jaltelin.utils.getDateLabel
import com.jaltelin.utils.getFormattedPrice

/**
 * Returns a composable lambda rather than drawing directly, so the caller decides where it goes.
 * The product is captured when this function is called.
 */
fun ProductDetailsHeader(page: ProductDetailsPage, product: Product): @Composable () -> Unit = {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        val imageRequest = ImageRequest.Builder(LocalContext.current)
        // The launcher icon is drawn until the image at imageUrl1 loads. FillBounds stretches the
        // image to the box without keeping its aspect ratio.
        Image(
            painter = rememberAsyncImagePainter(
                imageRequest.data(product.imageUrl1).crossfade(false).placeholder(R.mipmap.ic_launcher).build()
            ),
            contentDescription = "Contact profile picture",
            modifier = Modifier
                .clip(uiRoundedCornerShapeWithMediumRoundedCorners())
                .fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // Yard sales show their date, other listings show the price
        val headerText = if (product.yardSaleStartTime != null && (product.yardSaleStartTime == null || product.yardSaleStartTime != 0L)) getDateLabel(
            page.requireContext(), product.yardSaleStartTime, product.yardSaleDate1
        ) else {
            // Reached when the start time is null or exactly 0L. For example, a start time of 0
            // shows the currency and price instead of a date.
            stringResource(
                R.string.field_with_space,
                getCurrencyCode(page.requireContext(), product.currencyCode),
                getFormattedPrice(product.price, page.requireContext())
            )
        }
        // The strip is drawn after the image in the Box, so it sits on top at the bottom center.
        Text(
            text = headerText,
            modifier = Modifier.background(color = transparent_grey).fillMaxWidth(),
            style = textTitleStyle().titleLarge
        )
    }
}
