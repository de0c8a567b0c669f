/*
 * Produces a composable that intercepts system back only while the modal bottom sheet is half or
 * fully expanded, then hides the sheet and afterwards the soft keyboard.
 */
package com.jaltelin.profile.fragment

import androidx.activity.compose.BackHandler
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun bottomSheetBackHandler(
    state: ModalBottomSheetState, scope: CoroutineScope, keyboardController: SoftwareKeyboardController?
): @Composable () -> Unit = {
    val enabled =
        state.currentValue == ModalBottomSheetValue.HalfExpanded || state.currentValue == ModalBottomSheetValue.Expanded

    BackHandler(
        enabled = enabled
    ) {
        // The back callback is not a coroutine, so launching is required to call the suspending
        // hide().
        scope.launch {
            // hide() suspends while the sheet animates, so the keyboard closes only after it.
            state.hide()
            keyboardController?.hide()
        }
    }
}
