package com.jaltelin.sell.fragments

import android.content.Context
import com.google.android.gms.maps.MapView

/** Returns the captured map view, ignoring the context. */
internal class MapViewFactory(
    private val view: MapView,
) : (Context) -> MapView {
    /**
     * Every call returns the same instance, so the map view keeps its state between calls.
     */
    override fun invoke(context: Context): MapView {
        return view
    }
}
