/*
 * Receives the MapView and asks for its GoogleMap on the main dispatcher. Map setup and location
 * observing begin only after the map is ready.
 */
package com.jaltelin.sell.fragments

import com.google.android.gms.maps.MapView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PostVehicleMapViewReady(private val page: PostVehiclePage) : (MapView) -> Unit {
    override fun invoke(mapView: MapView) {
        CoroutineScope(Dispatchers.Main).launch {
            mapView.getMapAsync { map -> // invokes OnMapReadyCallback.onMapReady(GoogleMap)
                MapSetup.setupMap(page, map)
            }
        }
    }

}
