/*
 * Orders products by ascending distanceKm, compared through compareValues.
 */
package com.jaltelin.buy.fragments

import com.jaltelin.common.model.Product

class ByDistanceKmComparator : Comparator<Product> {
    override fun compare(a: Product, b: Product) = compareValues(a.distanceKm, b.distanceKm)
}
