/*
 * Turns a tap on the map into a LocationObject with AppLocationManager. When the conversion
 * succeeds, it writes the result into the activity's shared companion view model and centres the
 * camera on the exact tapped point; taps that cannot be converted are ignored.
 */
package com.jaltelin.common.location.activity

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.jaltelin.common.managers.AppLocationManager

class MapClickListener(private val mapView: MapView) : GoogleMap.OnMapClickListener {
    override fun onMapClick(point: LatLng) {
        val googleMapLocation = AppLocationManager.getBingoDealLocation(mapView.context, point)
        googleMapLocation?.let {
            JalteLinLocationActivity.mLocationViewModel.setProductJalteLinLocation(it)
            JalteLinLocationActivity.mLocationViewModel.apply {
                showZipBtn.value = isZipCodeButtonVisible
                mapLocation.value = point
                setanimateCamera(true)
            }
        }
    }
}
