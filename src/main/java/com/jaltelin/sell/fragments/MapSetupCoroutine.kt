/*
 * Turns a MapView into a read-only preview that tracks the page's deal location. start launches on
 * the main dispatcher and asks for the map asynchronously. The callback sets the map type, turns
 * off zoom controls and the scroll and zoom gestures, then subscribes a BingoLocationObserver to
 * the view model's location.
 */
package com.jaltelin.sell.fragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class MapSetupCoroutine(
    private val mapView: com.google.android.gms.maps.MapView,
    private val page: PostOtherItemsPage,
) {
    fun start() {
        // The Maps API expects getMapAsync to be called from the main thread, so the coroutine
        // runs on Dispatchers.Main.
        CoroutineScope(Dispatchers.Main).launch {
            mapView.getMapAsync { map -> configureBingoMap(page, map) }
        }
    }

    companion object {
        // Sets the map up as a read-only preview that follows the deal location.
        fun configureBingoMap(page: PostOtherItemsPage, map: com.google.android.gms.maps.GoogleMap) {
            map.mapType = com.google.android.gms.maps.GoogleMap.MAP_TYPE_NORMAL
            map.uiSettings.isZoomControlsEnabled = false
            map.uiSettings.isScrollGesturesEnabled = false
            map.uiSettings.isScrollGesturesEnabledDuringRotateOrZoom = false
            map.uiSettings.isZoomGesturesEnabled = false
            // Observing with viewLifecycleOwner ties the subscription to the fragment's view, so
            // updates stop once that view is destroyed.
            page.mPostViewModel.productBingoDealLocation.observe(page.viewLifecycleOwner, com.jaltelin.sell.fragments.BingoLocationObserver(map, page.requireContext()))
        }
    }
}
