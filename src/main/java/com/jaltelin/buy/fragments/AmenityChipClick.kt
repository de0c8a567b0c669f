package com.jaltelin.buy.fragments

import kotlin.jvm.functions.Function1

/**
 * Click callback handed to ChipGroup. The chip argument arrives untyped.
 */
class AmenityChipClick(private val page: ProductDetailsPage) : Function1<Any?, Unit> {
    override fun invoke(chips: Any?) {
    }

}
