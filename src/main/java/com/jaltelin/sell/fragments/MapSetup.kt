/*
 * Sets up a newly obtained GoogleMap. It turns off zoom controls and the scroll and zoom gestures,
 * then ties the view model's deal location to a LocationObserver that lives as long as the page's
 * view.
 */
package com.jaltelin.sell.fragments

import com.google.android.gms.maps.GoogleMap

object MapSetup {
    fun setupMap(page: PostVehiclePage, map: GoogleMap) {
        map.mapType = GoogleMap.MAP_TYPE_NORMAL
        val uiSettings = map.getUiSettings()

        uiSettings.setZoomControlsEnabled(false)
        uiSettings.setScrollGesturesEnabled(false)
        uiSettings.setScrollGesturesEnabledDuringRotateOrZoom(false)
        uiSettings.setZoomGesturesEnabled(false)

        page.mPostViewModel.productBingoDealLocation.observe(
            page.getViewLifecycleOwner(),
            LocationObserver(map, page.requireContext())
        )
    }
}
