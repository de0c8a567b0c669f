/*
 * Draws the product header, a row holding the product's first image, loaded asynchronously by Coil
 * into a fixed square, beside a vertically centred column with the product title. Both values are
 * read from the page's view model on each composition through null-safe calls, so a missing view
 * model or product leaves them null.
 */
package com.jaltelin.ratingsandreviews.fragments

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.UITextSubTitle

@Composable
fun RatingHeaderContent(page: RatingsAndReviewsPage) {

    //Header Photo
    Row(
        modifier = Modifier.padding(Dimensions.grid_1_5),
        horizontalArrangement = Arrangement.Start
    ) {
        // Null when the view model or product is absent; Coil shows the launcher placeholder while
        // the request loads.
        val image = page.mRatingsAndReviewsViewModel?.product?.imageUrl1
        // Crop fills the fixed square and trims whatever overflows; with crossfade off, the loaded
        // image replaces the placeholder without a fade.
        Image(
            painter = rememberAsyncImagePainter(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(image)
                    .crossfade(false)
                    .placeholder(R.mipmap.ic_launcher)
                    .build()
            ),
            contentDescription = "Contact profile picture",
            modifier = Modifier.size(Dimensions.grid_7),
            contentScale = ContentScale.Crop
        )
        // Product title
        Column(
            modifier = Modifier.padding(horizontal = Dimensions.grid_1, vertical = 0.dp),
            verticalArrangement = Arrangement.Center
        ) {
            val title = page.mRatingsAndReviewsViewModel?.product?.title
            UITextSubTitle(text = title.toString())
        }
    }
}
