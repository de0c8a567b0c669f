package com.jaltelin.buy.fragments

import androidx.compose.runtime.State
import com.google.android.gms.maps.model.Marker

object MarkerProductSelector {
    // The marker title holds "<title>,<index in product list>"
    fun selectProductFromMarker(page: DiscoverPage, state: State<Any?>, marker: Marker): Boolean {
        val products = currentProducts(state)!!
        // The index follows the last comma of the title, e.g. "Tent, 4 person,3" selects
        // products[3].
        page.discoverNewViewModel.selectedProduct.value =
            products[marker.title!!.substringAfterLast(",").toInt()]
        page.discoverNewViewModel.showMarkerCard.value = true
        // Returning true consumes the click, so the map skips its default camera move and info
        // window.
        return true
    }

    /**
     * Behaves exactly like selectProductFromMarker.
     */
    fun selectProductFromMarkerAlt(page: DiscoverPage, state: State<Any?>, marker: Marker): Boolean {
        val products = currentProducts(state)!!
        page.discoverNewViewModel.selectedProduct.value =
            products[marker.title!!.substringAfterLast(",").toInt()]
        page.discoverNewViewModel.showMarkerCard.value = true
        return true
    }
}
