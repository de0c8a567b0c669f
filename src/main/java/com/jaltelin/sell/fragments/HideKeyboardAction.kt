/*
 * Keyboard-action callback that hides the software keyboard through the given controller; with a
 * null controller it does nothing, and the scope argument is never used.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class HideKeyboardAction(private val controller: SoftwareKeyboardController?) : (KeyboardActionScope) -> Unit {

    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        if (controller != null) {
            controller.hide()
        }
    }

}
