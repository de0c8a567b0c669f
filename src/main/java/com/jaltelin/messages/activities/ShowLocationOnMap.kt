/*
 * When animation is requested, moves the map camera to the plan location and places a single
 * marker there. It then clears the request flag in the view model, so the move runs once for each
 * request.
 */
package com.jaltelin.messages.activities

import androidx.compose.runtime.State

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.jaltelin.common.model.LocationObject

internal class ShowLocationOnMap(
    private val locationState: State<LocationObject?>,
    private val map: GoogleMap,
) : (Boolean?) -> Unit {
    override fun invoke(runLocationAnimation: Boolean?) {
        if (runLocationAnimation == true) {
            // Both coordinates must be non-null; otherwise nothing changes and the animation flag
            // stays on.
            locationState.value?.latitude?.toDouble()
                ?.let { latitude ->
                    locationState.value?.longitude?.toDouble()
                        ?.let { longitude ->
                            map.clear()
                            // clear() first removes earlier markers so only the new one shows, and
                            // the camera zooms to level 12.
                            map.animateCamera(
                                CameraUpdateFactory.newLatLngZoom(
                                    LatLng(
                                        latitude,
                                        longitude
                                    ), 12f
                                )
                            )
                            val marker = MarkerOptions().position(LatLng(latitude, longitude))
                            map.addMarker(marker)
                            MessagePlanDetails.viewModel.setanimateCamera(false)
                        }
                }
        }
    }
}
