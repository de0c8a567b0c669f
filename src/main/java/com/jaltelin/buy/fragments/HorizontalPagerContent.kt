/*
 * Renders the product's images as a swipeable pager with one full-size, black-backed page per
 * image. Each page loads its URL through Coil and falls back to the launcher icon. The caller
 * supplies the pager state, so the current page is kept and controlled outside this class. The
 * image list is read from the page's view model on each composition, both for the page count and
 * for each page's URL.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.jaltelin.R
import com.jaltelin.composeui.black

class HorizontalPagerContent(val pagerState: PagerState,
                             private val page: ProductDetailsPage
) {
    @Composable
    fun Content() {
        // An empty image list gives a count of 0 and a pager with no pages.
        HorizontalPager(count = page.mProductDetailViewModel.getImages().size, state = pagerState,
            modifier = Modifier)  { index ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(black)
            ) {
                val imageUrl = page.mProductDetailViewModel.getImages().get(index)
                // Null or blank entries use the icon resource instead, so a list of ["", url]
                // shows the icon on page 0 and the image on page 1.
                val image = if (imageUrl != null && imageUrl != "") imageUrl else R.mipmap.ic_launcher
                val painter = rememberAsyncImagePainter(ImageRequest.Builder(LocalContext.current)
                    .data(image)
                    .apply<ImageRequest.Builder>(block = fun ImageRequest.Builder.() {
                        crossfade(enable = false)
                        // The icon shows while the request loads, and with crossfade off the
                        // loaded image replaces it at once.
                        placeholder(R.mipmap.ic_launcher)
                    }).build()
                )
                Image(
                    painter = painter,
                    contentDescription = "Contact profile picture",
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center),
                    contentScale = ContentScale.Crop

                )
            }

        }

    }
}
