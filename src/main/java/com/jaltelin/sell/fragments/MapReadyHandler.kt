package com.jaltelin.sell.fragments

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Configures the post screen's [GoogleMap] once the [MapView] has it ready. */
internal class MapReadyHandler(
    private val page: PostHomePage,
) : (MapView) -> Unit {
    override fun invoke(mapView: MapView) {
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            // getMapAsync hands over the map on the main thread once it is ready, and configureMap
            // runs then.
            mapView.getMapAsync { map -> configureMap(page, map) }
        }
    }

    /** Disables map gestures and zoom controls and follows the Bingo deal location. */
    companion object {
        fun configureMap(page: PostHomePage, map: GoogleMap) {
            map.mapType = 1
            // Users cannot pan or zoom, so camera moves come only from the location observer.
            map.getUiSettings().setZoomControlsEnabled(false)
            map.getUiSettings().setScrollGesturesEnabled(false)
            map.getUiSettings().setScrollGesturesEnabledDuringRotateOrZoom(false)
            map.getUiSettings().setZoomGesturesEnabled(false)
            // Observing with the view lifecycle owner stops updates once the page's view is
            // destroyed.
            page.mPostViewModel.productBingoDealLocation
                .observe(page.getViewLifecycleOwner(), BingoLocationObserver(map, page.requireContext()))
        }
    }
}
