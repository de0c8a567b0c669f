/*
 * Passes one location to PreferenceUtils twice with the page's context, first to addLocation and
 * then to updateUserLocation.
 */
package com.jaltelin.buy.fragments

import com.jaltelin.common.model.LocationObject
import com.jaltelin.utils.PreferenceUtils

class LocationUpdater(private val page: DiscoverPage, private val location: LocationObject) {

    suspend fun update() {
        PreferenceUtils.addLocation(page.requireContext(), location)
        PreferenceUtils.updateUserLocation(page.requireContext(), location)
    }

}
