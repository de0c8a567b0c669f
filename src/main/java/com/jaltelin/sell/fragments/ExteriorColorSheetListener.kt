/*
 * Selection callback for the exterior colour sheet that ignores the chosen value.
 */
package com.jaltelin.sell.fragments

// No-op selection callback.
internal object ExteriorColorSheetListener : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
