/*
 * Ignores the Context it is given and returns the single MapView supplied at construction.
 */
package com.jaltelin.sell.fragments

import android.content.Context
import com.google.android.gms.maps.MapView

class MapViewFactory(private val view: MapView) : (Context) -> MapView {
    override fun invoke(context: Context): MapView {
        return view
    }

}
