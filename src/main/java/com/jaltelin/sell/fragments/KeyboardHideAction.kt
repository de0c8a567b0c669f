/*
 * Keyboard-action callback that hides the soft keyboard, and does nothing when no keyboard
 * controller is given.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

class KeyboardHideAction(private val controller: SoftwareKeyboardController?) : (KeyboardActionScope) -> Unit{

    override fun invoke(actionScope: KeyboardActionScope) {
        controller?.hide()
    }
}
