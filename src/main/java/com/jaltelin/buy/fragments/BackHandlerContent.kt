package com.jaltelin.buy.fragments

import androidx.activity.compose.BackHandler
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Intercepts the Android Back action while the bottom sheet is expanded (half or fully open) and
 * closes it, hiding the keyboard, instead of navigating back.
 */
internal class BackHandlerContent(
    private val sheetState: ModalBottomSheetState,
    private val controller: SoftwareKeyboardController?,
    private val scope: CoroutineScope,
) {
    /**
     * Checked again on every recomposition, as the sheet state changes.
     */
    @Composable
    operator fun invoke() {
        // When the sheet is Hidden, handling is off and Back navigates as usual.
        val backHandlingEnabled = sheetState.currentValue == ModalBottomSheetValue.HalfExpanded ||
            sheetState.currentValue == ModalBottomSheetValue.Expanded

        BackHandler(enabled = backHandlingEnabled) {
            // hide() suspends, so it runs in scope; the keyboard is hidden once the sheet is
            // closed.
            scope.launch {
                sheetState.hide()
                controller?.hide()
            }
        }
    }
}
