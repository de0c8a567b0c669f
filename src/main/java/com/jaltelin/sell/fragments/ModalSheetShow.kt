package com.jaltelin.sell.fragments

import androidx.compose.material.ModalBottomSheetState

/** Shows the post screen's modal bottom sheet. */
internal class ModalSheetShow(
    private val state: ModalBottomSheetState,
) {
    suspend operator fun invoke() {
        // This suspends while the sheet animates open, so call it from a coroutine.
        state.show()
    }
}
