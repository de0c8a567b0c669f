/*
 * Supplies the chip-click callback that ProductAmenitiesItem hands to ChipGroup.
 */
package com.jaltelin.buy.fragments


class AmenityChipClick(private val page: ProductDetailsPage) : Function1<Any?, Unit> {
    override fun invoke(chips: Any?) {
    }

}
