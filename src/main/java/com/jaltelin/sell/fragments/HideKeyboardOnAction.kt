/*
 * Keyboard-action callback that hides the software keyboard when the IME action fires; a null
 * controller makes it do nothing.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

data class HideKeyboardOnAction(
    val controller: SoftwareKeyboardController?
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(scope: KeyboardActionScope) {
        controller?.hide()
    }
}
