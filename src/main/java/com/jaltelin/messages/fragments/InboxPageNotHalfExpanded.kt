/*
 * Returns true for every ModalBottomSheetValue except HalfExpanded; as an object implementing
 * Function1, it can be passed wherever a (ModalBottomSheetValue) -> Boolean is expected.
 */
package com.jaltelin.messages.fragments

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue

/**
 *  Sheet state change check that rejects [ModalBottomSheetValue.HalfExpanded].
 */
@OptIn(ExperimentalMaterialApi::class)
internal object InboxPageNotHalfExpanded : Function1<ModalBottomSheetValue, Boolean> {
    override fun invoke(it: ModalBottomSheetValue): Boolean {
        return it != ModalBottomSheetValue.HalfExpanded
    }
}
