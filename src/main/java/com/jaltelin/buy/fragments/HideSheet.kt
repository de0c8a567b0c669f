/*
 * Hides the modal bottom sheet, then the software keyboard if a controller exists; because hide
 * suspends, the keyboard closes only after it returns.
 */
package com.jaltelin.buy.fragments

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.SoftwareKeyboardController

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun hideSheet(bottomSheetState: ModalBottomSheetState, softwareKeyboardController: SoftwareKeyboardController?) {
    bottomSheetState.hide()
    softwareKeyboardController?.hide()
}
