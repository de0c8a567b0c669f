/*
 * Configures a Google Map once the MapView delivers it, and redraws the location overlay whenever
 * the view model signals a camera animation. Implementing Function1<MapView, Unit> lets an
 * instance be passed wherever a (MapView) -> Unit callback is expected. On each invoke it starts a
 * main-thread coroutine and waits for the getMapAsync callback. It then sets the map type, zoom
 * controls and a click listener, and observes the view model's animateCamera value for the
 * activity's lifecycle. The LatLng comes from the State passed in, so the caller must set it
 * before signalling true.
 */
package com.jaltelin.common.location.activity

import androidx.compose.runtime.State
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.jaltelin.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MapViewAsyncLauncher(
    private val activity: JalteLinLocationActivity,
    private val state: State<LatLng?>
) : Function1<MapView, Unit> {

    override operator fun invoke(mapView: MapView) {
        /* Define the scope and what thread the coroutine should run on */
        val scope = CoroutineScope(Dispatchers.Main)

        /* Launch a coroutine for plotting a marker on the Google Maps view */
        scope.launch {
            mapView.getMapAsync { googleMap ->
                googleMap.apply {
                    mapType = GoogleMap.MAP_TYPE_NORMAL
                    uiSettings.isZoomControlsEnabled = true
                    setOnMapClickListener(MapClickListener(mapView))
                    JalteLinLocationActivity.mLocationViewModel.animateCamera.observe(activity) {
                        if (it == true) {
                            // Both coordinates must be non-null; otherwise nothing is cleared or
                            // drawn and the flag is not reset.
                            state.value?.latitude?.let { lat ->
                                state.value?.longitude?.let { lng ->
                                    clear()
                                    animateCamera(
                                        CameraUpdateFactory.newLatLngZoom(
                                            LatLng(lat, lng), 12f
                                        )
                                    )
                                    // The radius is in meters, so the circle covers about 2 km
                                    // around the point; otherwise a single marker is placed there.
                                    if (JalteLinLocationActivity.withCircle) {
                                        addCircle(
                                            CircleOptions()
                                                .radius(2000.00)
                                                .strokeWidth(16f)
                                                .strokeColor(ContextCompat.getColor(activity, R.color.accent))
                                                .center(LatLng(lat, lng))
                                        )
                                    } else {
                                        addMarker(
                                            MarkerOptions()
                                                .position(LatLng(lat, lng))
                                        )
                                    }
                                    // Sets the flag back to false after drawing; the observer
                                    // ignores any value other than true.
                                    JalteLinLocationActivity.mLocationViewModel.setanimateCamera(false)
                                }
                            }

                        }
                    }
                }
            }
        }
    }
}
