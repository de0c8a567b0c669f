/*
 * Turns a MapView into a fixed map that the user cannot move: once the GoogleMap is ready, it
 * hides or disables the zoom, scroll, compass and toolbar controls, then observes the view model's
 * animateCamera with an observer built from the location state and that map.
 */
package com.jaltelin.messages.activities

import androidx.compose.runtime.State
import com.jaltelin.common.model.LocationObject
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class MapViewLauncher (
    private val details: MessagePlanDetails,
    private val state: State<LocationObject?>,
) : (MapView) -> Unit {
    override fun invoke(mapView: MapView) {
        // The Maps SDK expects getMapAsync to be called on the main thread, which is why the
        // launch uses Dispatchers.Main.
        CoroutineScope(Dispatchers.Main).launch {
            mapView.getMapAsync { googleMap ->
                googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
                googleMap.uiSettings.isZoomControlsEnabled = false
                googleMap.uiSettings.isCompassEnabled = false
                googleMap.uiSettings.isScrollGesturesEnabled = false
                googleMap.uiSettings.isScrollGesturesEnabledDuringRotateOrZoom = false
                googleMap.uiSettings.isZoomGesturesEnabled = false
                googleMap.uiSettings.isMapToolbarEnabled = false

                // The observer is registered only inside the ready callback, so it always holds a
                // usable map.
                MessagePlanDetails.viewModel.animateCamera.observe(details, FunctionObserver(ShowLocationOnMap(
                    state,
                    googleMap
                )))
            }
        }
    }
}
