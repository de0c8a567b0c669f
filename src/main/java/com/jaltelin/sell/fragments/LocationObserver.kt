/*
 * Draws the deal location on the map each time it changes. When a location with both coordinate
 * strings arrives, the map is cleared, the camera animates to that point and an accent-colored
 * circle is drawn around it. MapSetup registers an instance as the LiveData observer.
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

class LocationObserver(private val map: GoogleMap, private val context: Context) : (LocationObject?) -> Unit {
    override fun invoke(location: LocationObject?) {
        if (location != null) {
            val latStr = location.latitude
            if (latStr != null) {
                val lat = latStr.toDouble()
                val lngStr = location.longitude
                if (lngStr != null) {
                    val lng = lngStr.toDouble()
                    // Clearing first leaves only the newest circle on the map.
                    map.clear()
                    map.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(lat, lng),
                            12.0f
                        )
                    )
                    // The radius is in meters, so the circle marks about 2 km around the point,
                    // shown at zoom 12.
                    map.addCircle(
                        CircleOptions()
                            .radius(2000.0)
                            .strokeWidth(16.0f)
                            .strokeColor(ContextCompat.getColor(context, R.color.accent))
                            .center(LatLng(lat, lng))
                    )
                }
            }
        }
    }

}
