package com.jaltelin.sell.fragments

/**
 * Selection callback that accepts a string and discards it.
 */
private object NoOpSelectionStringAction : (String) -> Unit {
    override fun invoke(it: String) {
        /* ignores the selected value */
    }
}
