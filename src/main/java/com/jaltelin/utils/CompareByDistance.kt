package com.jaltelin.utils

import com.jaltelin.common.model.Product

/**
 * Orders products by distance, nearest first.
 */
class CompareByDistance : Comparator<Product> {
    override fun compare(o1: Product, o2: Product): Int {
        // The unit comes from o1's country only: miles for US, kilometres otherwise.
        return if (o1.countryCode.equals("US", ignoreCase = true)) {
            if (o1.distanceMile == null) {
                null!!
            } else o1.distanceMile!!.compareTo(o2.distanceMile!!)
        } else {
            if (o1.distanceKm == null) {
                null!!
            } else o1.distanceKm!!.compareTo(o2.distanceKm!!)
        }
    }
}
