/*
 * Selection callback for the fuel type sheet that ignores the chosen value.
 */
package com.jaltelin.sell.fragments

// No-op selection callback.
internal object FuelTypeSheetListener : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
