/*
 * Orders products by ascending distanceMile, compared through compareValues.
 */
package com.jaltelin.buy.fragments

import com.jaltelin.common.model.Product

class ByDistanceMileComparator : Comparator<Product> {
    override fun compare(a: Product, b: Product) = compareValues(a.distanceMile, b.distanceMile)
}
