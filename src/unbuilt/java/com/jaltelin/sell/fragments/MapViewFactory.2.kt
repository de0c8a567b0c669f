package com.jaltelin.sell.fragments

import android.content.Context

// AndroidView factory that hands back the already created MapView instead of making a new one.
internal class MapViewFactory(
    private val view: com.google.android.gms.maps.MapView
) : Function1<Context, com.google.android.gms.maps.MapView> {
    /**
     * The context is ignored, and every call returns the same MapView.
     */
    override fun invoke(context: Context) = view
}
