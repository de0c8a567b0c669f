/*
 * Orders products by distance ascending, with a missing distance sorting after any present one;
 * miles or kilometres are chosen by the first product's country code alone.
 */
package com.jaltelin.utils

import com.jaltelin.common.model.Product

class CompareByDistance : Comparator<Product> {
    override fun compare(o1: Product, o2: Product): Int {
        return if (o1.countryCode.equals("US", ignoreCase = true)) {
            if (o1.distanceMile == null) {
                if (o2.distanceMile == null) 0 else 1
            } else o2.distanceMile?.let { o1.distanceMile!!.compareTo(it) } ?: -1
        } else {
            if (o1.distanceKm == null) {
                if (o2.distanceKm == null) 0 else 1
            } else o2.distanceKm?.let { o1.distanceKm!!.compareTo(it) } ?: -1
        }
    }
}
