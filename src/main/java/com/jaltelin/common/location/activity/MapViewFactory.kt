/*
 * Wraps an already built MapView as a factory that ignores the Context and always returns that
 * same instance.
 */
package com.jaltelin.common.location.activity

import android.content.Context
import com.google.android.gms.maps.MapView

class MapViewFactory(private val mapView: MapView) : (Context) -> MapView {
    override fun invoke(ctx: Context): MapView {
        return mapView
    }
}
