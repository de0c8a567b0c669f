package com.jaltelin.messages.fragments

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue

/**
 *  Sheet state change check for the second sheet that rejects [ModalBottomSheetValue.HalfExpanded].
 */
@OptIn(ExperimentalMaterialApi::class)
internal object InboxPageNotHalfExpanded2 : Function1<ModalBottomSheetValue, Boolean> {
    /**
     * Same rule as InboxPageNotHalfExpanded: only HalfExpanded yields false, so Hidden and
     * Expanded are always allowed.
     */
    override fun invoke(it: ModalBottomSheetValue): Boolean {
        return it != ModalBottomSheetValue.HalfExpanded
    }
}
