/*
 * Factory callback that returns the one MapView it was built with and ignores the context.
 */
package com.jaltelin.messages.activities

import android.content.Context

import com.google.android.gms.maps.MapView

internal class MapViewFactory(private val view: MapView) : (Context) -> MapView {
    override fun invoke(ctx: Context): MapView {
        return view
    }
}
