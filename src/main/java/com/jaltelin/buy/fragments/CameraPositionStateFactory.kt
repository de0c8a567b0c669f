/*
 * Builds a new Compose map camera state centred on the given latitude and longitude at zoom level
 * 12, for callers that need a no-argument state factory.
 */
package com.jaltelin.buy.fragments

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

class CameraPositionStateFactory(private val lat: Double, private val lon: Double) : () -> CameraPositionState {
  override fun invoke(): CameraPositionState {
    return CameraPositionState().also {
      it.position = CameraPosition.fromLatLngZoom(
        LatLng(
          lat,
          lon
        ),
        12f
      )
    }
  }
}
