/*
 * Draws the discover map once a MapView exists: on the main dispatcher it waits for the GoogleMap,
 * centres it on the given location with an accent ring, then places one icon marker per product
 * that has coordinates. Icons come from the shared IconGenerator, showing a date label for yard
 * sales and a formatted price otherwise. Each marker title carries the product's list index, which
 * MarkerProductSelector reads back on click to fill the view model's selected product and show the
 * marker card.
 */
package com.jaltelin.buy.fragments

import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.ui.IconGenerator
import com.jaltelin.R
import com.jaltelin.common.model.LocationObject
import com.jaltelin.utils.getDateLabel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MapViewReadyListener(
    val location: LocationObject,
    val state: State<Any?>,
    val generator: IconGenerator,
    val page: DiscoverPage,
    val view: ComposeView) : (MapView) -> Unit {
    override fun invoke(mapView: MapView) {
        CoroutineScope(Dispatchers.Main).launch {
            mapView.getMapAsync {
                googleMap ->
                googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
                googleMap.uiSettings.isZoomControlsEnabled = true

                // The camera and ring are skipped unless both coordinates are present, but
                // products are still marked either way.
                val latitude = location.latitude?.toDouble()
                val longitude = location.longitude?.toDouble()
                if (latitude != null && longitude != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        LatLng(latitude, longitude), 12f))
                    // The ring is centred on the same point as the zoom 12 camera, with a radius
                    // of 2000 metres since CircleOptions takes metres.
                    googleMap.addCircle(
                        CircleOptions()
                            .radius(2000.toDouble())
                            .strokeWidth(16f)
                            .strokeColor(ContextCompat.getColor(view.context, R.color.accent))
                            .center(LatLng(latitude, longitude))
                    )
                }

                //add markers
                val products = currentProducts(state)!!
                // Only products with both bingoDealLocation coordinates get a marker; the !! above
                // throws if currentProducts returns null.
                products.forEach { product ->
                    if (product.bingoDealLocation?.latitude != null &&
                        product.bingoDealLocation?.longitude != null) {
                        // A yard sale is a non-null, non-zero yardSaleStartTime; the branch picks
                        // both the icon and the click listener.
                        val onMarkerClick =
                            if (product.yardSaleStartTime != null && product.yardSaleStartTime != 0.toLong()) {
                               // The title is "<title>,<index>", e.g. "Lamp,2" for products[2];
                               // indexOf returns the first equal entry, so equal products get the
                               // same index.
                               googleMap.addMarker(
                                   MarkerOptions()
                                       .title("${product.title},${currentProducts(state)?.indexOf(product)}")
                                       .position(LatLng(product.bingoDealLocation!!.latitude!!.toDouble(),
                                           product.bingoDealLocation!!.longitude!!.toDouble()))
                                       .icon(BitmapDescriptorFactory.fromBitmap(
                                           generator.apply {
                                               // The generator is shared by all markers, so each
                                               // branch resets its look before makeIcon rather than
                                               // inheriting the previous marker's style.
                                               setTextAppearance(R.style.iconGenText)
                                               setBackground(view.resources.getDrawable(R.drawable.green_marker_background))
                                           }
                                               .makeIcon(getDateLabel(page.requireContext(), product.yardSaleStartTime, product.yardSaleDate1)))))
                                   // Returning true from the selector consumes the click, so the
                                   // map's default marker handling, such as the info window, does
                                   // not run.
                                   GoogleMap.OnMarkerClickListener { MarkerProductSelector.selectProductFromMarkerAlt(page, state, it) }
                            } else {
                                //marker label as price
                                googleMap.addMarker(
                                    MarkerOptions()
                                        .title("${product.title},${currentProducts(state)?.indexOf(product)}")
                                        .position(LatLng(product.bingoDealLocation!!.latitude!!.toDouble(),
                                            product.bingoDealLocation!!.longitude!!.toDouble()))
                                        .icon(BitmapDescriptorFactory.fromBitmap(
                                            generator
                                                .apply { setStyle(4) }
                                                .makeIcon(page.getFormattedPrice(page.discoverNewViewModel.formatPrice(product.price!!.toDouble()), product.currencyCode)))))
                                    // Price icons use generator style 4; product.price!! throws if
                                    // a non-yard-sale product has no price.
                                    GoogleMap.OnMarkerClickListener { MarkerProductSelector.selectProductFromMarker(page, state, it) }

                            }
                        // GoogleMap keeps one marker click listener, so each pass replaces it and
                        // the listener from the last marked product serves every marker.
                        googleMap.setOnMarkerClickListener(onMarkerClick)
                    }
                }
            }
        }
    }
}
