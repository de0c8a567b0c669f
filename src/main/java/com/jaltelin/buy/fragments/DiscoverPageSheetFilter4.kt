/*
 * Expanded gives true, Hidden gives true and HalfExpanded gives false, because the if inverts the
 * negated inequality back to a plain one.
 */
package com.jaltelin.buy.fragments

import androidx.compose.material.ModalBottomSheetValue

object DiscoverPageSheetFilter4 : Function1<ModalBottomSheetValue, Boolean> {
    override fun invoke(sheetValue: ModalBottomSheetValue): Boolean {
        return if (!sheetValue.let {
                it != ModalBottomSheetValue.HalfExpanded
            }) {
            false
        } else {
            true
        }
    }
}
