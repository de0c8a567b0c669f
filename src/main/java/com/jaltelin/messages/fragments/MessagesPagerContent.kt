/*
 * Draws a full-screen horizontal pager on a black background, where every page shows one image
 * loaded asynchronously by Coil from imageState. Page position lives in the supplied PagerState,
 * so the caller can read or drive it. Because imageState is a Compose MutableState read during
 * composition, assigning a new value recomposes the pages with the new image.
 */
package com.jaltelin.messages.fragments

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.black

class MessagesPagerContent(
    private val pagerState: PagerState,
    private val imageState: MutableState<String>,
) {


    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun invoke() {

        // The page count is fixed at 2 and the page index is not used, so both pages render the
        // same image.
        HorizontalPager(
            count = 2,
            state = pagerState,
            modifier = Modifier
                .fillMaxSize()
                .background(black)
        ) {
            // FillBounds stretches the image to the full width and grid_30 height without keeping
            // its aspect ratio.
            Image(
                painter = rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current)
                        .data(
                            data = if (imageState.value != null && imageState.value != "")
                                imageState.value else R.mipmap.ic_launcher
                        ).apply(block = fun ImageRequest.Builder.() {
                            // With crossfade off, the loaded image replaces the launcher-icon
                            // placeholder at once.
                            crossfade(false)
                            placeholder(R.mipmap.ic_launcher)
                        }).build()
                ),
                contentDescription = "Contact profile picture",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Dimensions.grid_30),
                contentScale = ContentScale.FillBounds
            )
        }

    }
}
