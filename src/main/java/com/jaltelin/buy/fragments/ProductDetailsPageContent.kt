/*
 * Shows each product image as a page of a horizontal pager and draws round white controls along
 * the top and page dots along the bottom on every page. Inputs arrive as Compose State values read
 * during composition, so changes to favorite, loading, price or view count recompose the overlays.
 * Taps go back out: tapping the image sets imageClickState to true, and the back and favorite
 * controls call performBack and performAddToFavorite on the page. The overlays are built inside
 * the pager lambda, so each one belongs to its own page and moves with that page's image when
 * swiping.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import coil.compose.rememberAsyncImagePainter

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.jaltelin.R
import com.jaltelin.buy.views.DotsIndicator
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.accent
import com.jaltelin.composeui.primary
import com.jaltelin.composeui.textCurrencyStyle
import com.jaltelin.composeui.white

@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun ProductDetailsPageContent(
    page: ProductDetailsPage,
    imageClickState: MutableState<Boolean>,
    isFavorite: State<Boolean>,
    isLoading: State<Boolean>,
    priceText: State<String>,
    viewCountText: State<String>,
    pagerState: PagerState
) {
    // The page count is the size of the view model's image list, read on each composition. With
    // zero images no page is composed, so the back and favorite controls do not appear either.
    HorizontalPager(
        count = page.mProductDetailViewModel.getImages().size,
        state = pagerState
    ) { page1 ->
        // Fall back to the launcher icon when the image URL is missing
        val image = (if (page.mProductDetailViewModel.getImages()[page1] == null || page.mProductDetailViewModel.getImages()[page1] == "") {
            // A resource Int stands in for a missing URL, so image is typed Any; Coil's data()
            // accepts both a resource id and a URL string.
            R.mipmap.ic_launcher
        } else {
            // This branch runs only when the check above found a non-null, non-empty value at this
            // index.
            page.mProductDetailViewModel.getImages()[page1]!!
        })
        val painter = rememberAsyncImagePainter(
            model = coil.request.ImageRequest.Builder(LocalContext.current)
                .data(data = image)
                .apply {
                    // Crossfade is off, so a loaded image replaces the placeholder at once, and
                    // the launcher icon shows while loading.
                    crossfade(enable = false)
                    placeholder(R.mipmap.ic_launcher)
                }.build()
        )

        // The click only ever sets the flag to true; nothing here resets it to false, so whatever
        // observes imageClickState must clear it before a later tap can register as a change.
        Image(
            painter = painter,
            contentDescription = "Contact profile picture",
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxWidth()
                .height(Dimensions.grid_30)
                .clickable(onClick = { imageClickState.value = true })
        )

        // This row fills the page and aligns its children to the top, which pins the controls
        // along the upper edge. The padding on start, top and end keeps them off the edges.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = Dimensions.grid_1_5,
                    top = Dimensions.grid_1_5,
                    end = Dimensions.grid_1_5
                ),
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(color = white)
                    .size(Dimensions.grid_4)
                    .clickable(onClick = { page.performBack() })
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_baseline_arrow_back_24),
                    contentDescription = stringResource(id = R.string.send_button_label),
                    modifier = Modifier.size(Dimensions.grid_4),
                    tint = primary
                )
            }

            // The weighted spacer takes all free width, pushing the back button to the start and
            // the favorite and view pills to the end.
            Spacer(modifier = Modifier.weight(1f))

            // The whole pill is one click target, so tapping the price also calls
            // performAddToFavorite.
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(color = white)
                    .clickable(onClick = { page.performAddToFavorite() })
            ) {
                Row {
                    Box(
                        modifier = Modifier
                            .size(Dimensions.grid_4)
                    ) {
                        Icon(
                            painter = painterResource(
                                id = if (isFavorite.value) R.drawable.ic_baseline_favorite_24
                                else R.drawable.ic_baseline_favorite_border_24
                            ),
                            contentDescription = stringResource(id = R.string.send_button_label),
                            modifier = Modifier.size(Dimensions.grid_4),
                            tint = primary
                        )
                        // While loading, a smaller spinner (grid_2_5 inside the grid_4 box) is
                        // centred over the heart icon rather than replacing it.
                        if (isLoading.value) {
                            Row(
                                modifier = Modifier
                                    .size(Dimensions.grid_4),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                CircularProgressIndicator(
                                    modifier = Modifier
                                        .size(Dimensions.grid_2_5),
                                    color = accent,
                                    strokeWidth = Dimensions.grid_0_25
                                )
                            }
                        }
                    }

                    // The price shows only when it is non-empty and not exactly "0". The test is
                    // string equality, so "0.00" would still be shown.
                    if (priceText.value.isNotEmpty() && priceText.value != "0") {
                        Row(
                            modifier = Modifier
                                .padding(end = Dimensions.grid_0_5),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = priceText.value,
                                style = textCurrencyStyle().displayMedium,
                                modifier = Modifier
                            )
                        }
                    }
                }
            }

            // The view-count pill and the grid_1 gap before it appear only when the text is
            // non-empty. Unlike the price, there is no check against "0".
            if (viewCountText.value.isNotEmpty()) {
                Spacer(modifier = Modifier.width(Dimensions.grid_1))

                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(color = white)
                ) {
                    Row {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_remove_red_eye_black_24dp),
                            contentDescription = stringResource(id = R.string.send_button_label),
                            tint = primary
                        )
                        Text(
                            text = viewCountText.value,
                            style = textCurrencyStyle().displayMedium,
                            modifier = Modifier
                                .padding(end = Dimensions.grid_0_5)
                        )
                    }
                }
            }
        }

        // With a single image the dots are left out. DotsIndicator receives the total page count
        // and the index of the current page from the shared pagerState.
        if (pagerState.pageCount > 1) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = Dimensions.grid_1_5),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Bottom
            ) {
                DotsIndicator(pagerState.pageCount, pagerState.currentPage)
            }
        }
    }
}
