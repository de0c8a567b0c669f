/*
 * Acts as the location observer that MapReadyHandler registers: each update with both coordinates
 * present wipes the map, zooms the camera to level 12 on that point and draws one accent-colored 2
 * km ring there.
 */
package com.jaltelin.sell.fragments

import android.content.Context
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.jaltelin.R
import com.jaltelin.common.model.LocationObject

/** Redraws a circle around the Bingo deal location and centers the camera on it whenever the location changes. */
internal class BingoLocationObserver(
    private val map: GoogleMap,
    private val context: Context,
) : (LocationObject?) -> Unit {
    override fun invoke(location: LocationObject?) {
        val lat = if (location != null) location.latitude else null
        val lng = if (location != null) location.longitude else null
        // A null location, or either coordinate being null, leaves the map untouched, so the
        // circle from the previous update stays visible.
        if (lat != null && lng != null) {
            val latDouble = lat.toDouble()
            val lngDouble = lng.toDouble()
            // Clearing first removes the previous circle, so repeated updates keep one ring
            // instead of stacking them.
            map.clear()
            map.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(latDouble, lngDouble),
                    12f
                )
            )
            map.addCircle(
                CircleOptions().radius(2000.0)
                    .strokeWidth(16f)
                    .strokeColor(ContextCompat.getColor(context, R.color.accent))
                    .center(LatLng(latDouble, lngDouble))
            )
        }
    }
}
