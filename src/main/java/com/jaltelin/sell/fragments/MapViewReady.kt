/*
 * Receives the MapView and starts its asynchronous map setup for the page it holds.
 */
package com.jaltelin.sell.fragments

import com.google.android.gms.maps.MapView

internal class MapViewReady(
    private val page: PostOtherItemsPage
) : Function1<com.google.android.gms.maps.MapView, kotlin.Unit> {
    override fun invoke(mapView: MapView) {
        com.jaltelin.sell.fragments.MapSetupCoroutine(mapView, page).start()
    }
}
