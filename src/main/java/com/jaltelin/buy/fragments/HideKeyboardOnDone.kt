/*
 * Keyboard-action callback that hides the soft keyboard when invoked, and does nothing when the
 * controller is null.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

class HideKeyboardOnDone(private val controller: SoftwareKeyboardController?): (KeyboardActionScope) -> Unit {
    // Hide keyboard
    override fun invoke(receiver: KeyboardActionScope) {
        controller?.hide()
    }
}
