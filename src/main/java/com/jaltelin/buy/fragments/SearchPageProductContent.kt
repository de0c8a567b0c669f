/*
 * Renders one product as a Compose search-result row. The left cell shows the product image with a
 * distance label overlaid at its bottom-right corner. The right column shows the title, the price
 * and how long ago the product was posted. The class keeps the hosting page for context and string
 * lookups, and the product to display. Calling the instance as a composable function emits the
 * row, and each composition recomputes the distance from the product's deal location to the
 * location saved in preferences.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import com.firebase.geofire.GeoFireUtils
import com.firebase.geofire.GeoLocation
import com.jaltelin.R
import com.jaltelin.common.model.Product
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.textCurrencyStyle
import com.jaltelin.composeui.textSubTitleStyle
import com.jaltelin.composeui.textTitleStyle
import com.jaltelin.composeui.transparent_grey
import com.jaltelin.composeui.uiRoundedCornerShapeWithMediumRoundedCorners
import com.jaltelin.utils.PreferenceUtils
import com.jaltelin.utils.getCurrencyCode
import com.jaltelin.utils.getFormattedPrice
import com.jaltelin.utils.getTimeAgo

import kotlin.math.ceil

class SearchPageProductContent(
    private val page: SearchPage,
    private val product: Product) {

    /**
     * The operator form lets a caller write content() inside a composable, because invoke is
     * itself composable.
     */
    @Composable
    operator fun invoke() {
        Row(
            horizontalArrangement = Arrangement.Start
        ) {

            Column(
                modifier = Modifier
                    .width(Dimensions.grid_15)
                    .height(Dimensions.grid_10)
                    .padding(Dimensions.grid_0_5),
                verticalArrangement = Arrangement.Center) {

                // BottomEnd alignment places the distance Text over the image's bottom-right
                // corner, since Box stacks its children in order.
                Box(modifier = Modifier
                    .fillMaxSize(),
                    contentAlignment = Alignment.BottomEnd){
                    // Falls back to the launcher mipmap resource id when the URL is null or empty,
                    // so the image request always gets non-null data.
                    val profilePhotoUri =
                        if (product.imageUrl1 != null
                            && product.imageUrl1 != ""
                        )
                            product.imageUrl1 else
                            R.mipmap.ic_launcher

                    Image(
                        painter = rememberAsyncImagePainter(
                            ImageRequest.Builder(LocalContext.current)
                                .data(data = profilePhotoUri)
                                .apply(block = fun ImageRequest.Builder.() {
                                    crossfade(false)
                                    // The same launcher icon is shown while the remote image
                                    // loads, and crossfade is off, so the swap to the loaded image
                                    // is immediate.
                                    placeholder(R.mipmap.ic_launcher)
                                }).build()
                        ),
                        contentDescription = "Contact profile picture",
                        modifier = Modifier
                            .width(Dimensions.grid_15)
                            .height(Dimensions.grid_10)
                            .clip(uiRoundedCornerShapeWithMediumRoundedCorners()),
                        contentScale = ContentScale.Crop
                    )

                    // Both coordinates of bingoDealLocation must be present, because !! throws on
                    // null.
                    val geoLocation = GeoLocation(
                        product.bingoDealLocation?.latitude!!,
                        product.bingoDealLocation?.longitude!!)
                    // Reads the saved location from PreferenceUtils twice, once per coordinate,
                    // and each read must return a non-null location.
                    val centerGeoLocation = GeoLocation(
                        PreferenceUtils.getLatLngLocation(page.requireContext())?.latitude!!,
                        PreferenceUtils.getLatLngLocation(page.requireContext())?.longitude!!)
                    // GeoFireUtils returns the great-circle distance in meters, and the branches
                    // below convert it.
                    val distanceInkm = GeoFireUtils.getDistanceBetween(
                        geoLocation,
                        centerGeoLocation)
                    // The unit depends only on the product's country code, compared
                    // case-insensitively, not on the user's location.
                    val distanceTitle = if (
                        product.countryCode.equals(
                            "US",
                            ignoreCase = true)) {
                        // Converts meters to kilometers and then to miles, rounding up. For
                        // example, 2500 m gives 2.5 km, about 1.55 mi, shown as 2.
                        val distanceInMile = ceil(
                            (distanceInkm / 1000) * 0.621371192)
                            .toInt()
                        stringResource(
                            R.string.field_with_space,
                            distanceInMile.toString(),
                            page.getString(R.string.miles))
                    } else {
                        // This name shadows the outer meter value and holds whole kilometers
                        // rounded up. For example, 2500 m becomes 3, and 1 m becomes 1, so only an
                        // exact 0 m shows 0.
                        val distanceInkm = ceil(
                            (distanceInkm / 1000))
                            .toInt()
                        stringResource(
                            R.string.field_with_space,
                            distanceInkm.toString(),
                            page.getString(R.string.km))
                    }
                    // The transparent_grey background keeps the label readable over the image.
                    Text(modifier = Modifier.background(
                        transparent_grey),
                        text = distanceTitle,
                        style = textTitleStyle().titleLarge
                    )
                }
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Dimensions.grid_0_5),
                verticalArrangement = Arrangement.Center
            ) {
                // A null title shows as empty text, and long titles are cut to two lines.
                Text(
                    text = product.title.orEmpty(),
                    textAlign = TextAlign.Start,
                    maxLines = 2,
                    style = textTitleStyle().headlineSmall)
                // Combines the currency code and the formatted price through the field_with_space
                // format resource.
                Text(
                    text = stringResource(R.string.field_with_space,
                        getCurrencyCode(page.requireContext(), product.currencyCode),
                        getFormattedPrice(product.price, page.requireContext())),
                    textAlign = TextAlign.Start,
                    style = textCurrencyStyle().displayMedium)
                // Pairs the product_posted label with the relative age derived from
                // createdTimestamp.
                Text(
                    text = stringResource(R.string.field_with_space,
                        page.getString(R.string.product_posted),
                        getTimeAgo(page.requireContext(), product.createdTimestamp)),
                    style = textSubTitleStyle().displayLarge)
            }
        }
    }
}
