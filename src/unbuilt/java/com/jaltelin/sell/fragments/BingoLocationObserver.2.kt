/*
 * Observes the deal location and redraws the map for each non-null value. It clears the map,
 * animates the camera to the point and draws an accent-coloured circle around it.
 */
package com.jaltelin.sell.fragments

import com.jaltelin.common.model.LocationObject

// Recenters the map on the deal location and marks a 2 km circle around it.
internal class BingoLocationObserver(
    private val map: com.google.android.gms.maps.GoogleMap,
    private val context: android.content.Context
) : Function1<com.jaltelin.common.model.LocationObject?, kotlin.Unit> {
    override fun invoke(obj: LocationObject?) {
        // A null location or a missing coordinate leaves the map as it was.
        obj ?: return
        val lat = obj.latitude?.toDouble() ?: return
        val lng = obj.longitude?.toDouble() ?: return
        // Clearing first removes the previous circle, so only the latest location is marked.
        map.clear()
        map.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(com.google.android.gms.maps.model.LatLng(lat, lng), 12f))
        // CircleOptions radius is in metres, so 2000.0 draws a circle 2 km across its radius.
        map.addCircle(com.google.android.gms.maps.model.CircleOptions().radius(2000.0).strokeWidth(16f).strokeColor(androidx.core.content.ContextCompat.getColor(context, com.jaltelin.R.color.accent)).center(com.google.android.gms.maps.model.LatLng(lat, lng)))
    }
}
