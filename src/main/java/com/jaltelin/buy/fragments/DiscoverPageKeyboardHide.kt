/*
 * Shows the modal bottom sheet and then hides the software keyboard, as a suspend function taking
 * a coroutine scope.
 */
package com.jaltelin.buy.fragments

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the bottom sheet, then hides the software keyboard.
 */
internal class DiscoverPageKeyboardHide(
  private val sheetState: ModalBottomSheetState,
  private val keyboardController: SoftwareKeyboardController?,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // show() suspends until the sheet is shown, so the keyboard hides only afterwards. A null
    // controller skips the hide.
    sheetState.show()
    keyboardController?.hide()
  }
}
