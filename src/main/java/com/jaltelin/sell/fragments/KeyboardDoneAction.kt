package com.jaltelin.sell.fragments

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

/** Hides the software keyboard when a keyboard action fires. */
internal class KeyboardDoneAction(
    private val keyboardController: SoftwareKeyboardController?,
) : (KeyboardActionScope) -> Unit {
    /**
     * Any keyboard action routed here hides the keyboard, and a null controller makes this do
     * nothing.
     */
    override fun invoke(scope: KeyboardActionScope) {
        keyboardController?.hide()
    }
}
