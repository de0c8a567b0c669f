/*
 * Returns the given MapView for any Context, so no new view is created.
 */
package com.jaltelin.buy.fragments

import android.content.Context
import com.google.android.gms.maps.MapView

class MapViewFactory(val view: MapView) : (Context) -> MapView {
    override fun invoke(context: Context): MapView {
        return view
    }
}
