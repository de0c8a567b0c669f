/*
 * Handles a location fix that may be null; a null fix changes nothing. A non-null fix first
 * centers the map on its raw coordinates and is then turned into the app's location object and
 * stored in the view model. When that succeeds, the zip button flag is refreshed and the map moves
 * to the stored location's coordinates if it has both.
 */
package com.jaltelin.common.location.activity

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.jaltelin.common.managers.AppLocationManager

internal class JalteLinLocationActivityOnCreate2(
    private val activity: JalteLinLocationActivity
) : Function1<Location?, Unit> {

    override fun invoke(it: Location?) {
        if (it != null) {
            JalteLinLocationActivity.mLocationViewModel.mapLocation.value =
                LatLng(it.latitude, it.longitude)
            JalteLinLocationActivity.mLocationViewModel.setanimateCamera(true)
            // If no location object can be built for these coordinates, the location and the
            // zip code button stay as they were.
            JalteLinLocationActivity.mLocationViewModel.setProductJalteLinLocation(
                AppLocationManager.getBingoDealLocation(
                    activity, LatLng(it.latitude, it.longitude)
                ) ?: return
            )
            JalteLinLocationActivity.mLocationViewModel.showZipBtn.value = JalteLinLocationActivity.mLocationViewModel.isZipCodeButtonVisible
            val pair = JalteLinLocationActivity.mLocationViewModel.productJalteLinLocation.value

            // With both coordinates present, the camera ends on the stored location; otherwise it
            // stays on the raw fix.
            if (pair?.latitude != null && pair.longitude != null) {
                JalteLinLocationActivity.mLocationViewModel.mapLocation.value = LatLng(pair.latitude!!, pair.longitude!!)
                JalteLinLocationActivity.mLocationViewModel.setanimateCamera(true)
            }
        }
    }
}
