/*
 * Renders one product entry on a discover page from an observed Product state, followed by a
 * separate column holding a cancel icon. The first column loads the product's first image with
 * Coil, then shows the location, a title line and how long ago the product was created; tapping it
 * passes the same state and page to openProductPage. Tapping the second column calls
 * openDiscoverPage with the page. Text comes from the page's view model and from helpers given
 * page.requireContext(), so the page must have a context while this composes.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.jaltelin.common.model.Product
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.textTitleStyle
import com.jaltelin.composeui.primary
import com.jaltelin.utils.getDate
import com.jaltelin.utils.getTimeAgo
import com.jaltelin.R

@Composable
fun DiscoverPageProductContent(
    state: State<Product?>,
    page: DiscoverPage,
) {
    // Reading state.value inside the composable ties this entry to the State, so a new Product
    // recomposes it; imageUrl stays null until a product is present.
    val product = state.value
    val imageUrl = product?.imageUrl1
    Column(
        modifier = Modifier
            .padding(horizontal = Dimensions.grid_1)
            .clickable { openProductPage(state, page) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(modifier = Modifier.align(Alignment.CenterHorizontally)
            .padding(end = Dimensions.grid_2,
                bottom = Dimensions.grid_1,
                top = Dimensions.grid_1)) {
            Row(modifier = Modifier.padding(Dimensions.grid_1),
                horizontalArrangement = Arrangement.Start) {


                // Crossfade is off so a loaded image appears at once, and the launcher icon is
                // drawn whenever the request fails.
                val painter = rememberAsyncImagePainter(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(imageUrl)
                        .apply(block = fun ImageRequest.Builder.() {
                            crossfade(false)
                            error(R.mipmap.ic_launcher)
                        }).build()
                )
                Image(
                    painter = painter,
                    contentDescription = "Contact profile picture",
                    modifier = Modifier
                        .size(Dimensions.grid_8),
                    contentScale = ContentScale.Crop
                )

                // The text column's width is the screen width minus 150 dp, leaving room beside it
                // for the image and paddings; on a 411 dp wide screen it is 261 dp.
                Column(modifier = Modifier.width(
                    ((LocalConfiguration.current.screenWidthDp).toFloat()-150f).dp
                ).padding(start = Dimensions.grid_1, end = Dimensions.grid_1),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start) {

                    Row {
                        Icon(
                            painter = painterResource(R.drawable.ic_baseline_location_on_24),
                            contentDescription = stringResource(id = R.string.location),
                            tint = primary
                        )
                        Text(
                            text =  page.discoverNewViewModel.getProductLocation(state.value!!),
                            style = textTitleStyle().headlineMedium
                        )
                    }
                    var title: String? = null

                        // Yard sales with a start time show their date range instead of the title
                        if (product?.yardSaleStartTime != null) {
                            // A start time of 0 counts as no start time, so such a yard sale shows
                            // its plain title. Any other start time shows the date range that
                            // getDate builds from the start time, end time and yardSaleDate1.
                            if (state.value?.yardSaleStartTime == 0L) {
                                title = state.value?.title.orEmpty()
                            } else {
                                title = getDate(
                                    page.requireContext(),
                                    state.value?.yardSaleStartTime,
                                    state.value?.yardSaleEndTime,
                                    state.value?.yardSaleDate1
                                )
                            }
                        } else {
                            // A null title becomes an empty string, so the Text below never gets
                            // null.
                            title = state.value?.title.orEmpty()
                        }

                    Row {
                        Text(
                            text =   title,
                            style = textTitleStyle().headlineMedium
                        )
                    }

                    // The age is computed from createdTimestamp relative to now, and may be null
                    // when no product is present.
                    Text(getTimeAgo(page.requireContext(), state.value?.createdTimestamp),
                        style = textTitleStyle().headlineMedium
                        )

                }

            }

        }

    }
    // Because clickable comes before padding in this chain, the start padding also responds to
    // taps.
    Column(
        modifier = Modifier
            .clickable {
                openDiscoverPage(
                    page
                )
            }
            .padding(start = Dimensions.grid_2, end = 0.dp, bottom = 0.dp, top = 0.dp),
        verticalArrangement = Arrangement.SpaceAround,
        horizontalAlignment = Alignment.End
    ) {
        Row(modifier = Modifier.padding(Dimensions.grid_1)
            ) {
            // The cancel icon is drawn at grid_2_5 size, smaller than the grid_8 product image.
            Image(
                painter = painterResource(R.drawable.ic_baseline_cancel_24),
                contentDescription = "Contact profile picture",
                modifier = Modifier
                    .size(Dimensions.grid_2_5)
            )
        }

    }

}
