/*
 * Opens the sheet and, once show() returns, hides the soft keyboard if a controller exists; this
 * must be called from a coroutine.
 */
package com.jaltelin.buy.fragments

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.SoftwareKeyboardController

@ExperimentalMaterialApi
internal suspend fun showSheetAndHideKeyboard(
    sheetState: ModalBottomSheetState,
    controller: SoftwareKeyboardController?
) {
    sheetState.show()
    controller?.hide()
}
