/*
 * Intercepts the system back press while the modal offer sheet shows, hiding the sheet and then
 * the soft keyboard instead of passing the press on.
 */
package com.jaltelin.buy.fragments

import androidx.activity.compose.BackHandler
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun OfferSheetBackHandler(
    sheetState: ModalBottomSheetState,
    coroutineScope: CoroutineScope,
    keyboardController: SoftwareKeyboardController?
) {
    // Once the sheet is Hidden the handler is disabled, so back reaches the next handler.
    val backHandlingEnabled = sheetState.currentValue == ModalBottomSheetValue.HalfExpanded
            || sheetState.currentValue == ModalBottomSheetValue.Expanded

    BackHandler(backHandlingEnabled) {
        // hide suspends, so it runs in the scope, and the keyboard closes only after the sheet has
        // finished hiding.
        coroutineScope.launch {
            sheetState.hide()
            keyboardController?.hide()
        }
    }
}
