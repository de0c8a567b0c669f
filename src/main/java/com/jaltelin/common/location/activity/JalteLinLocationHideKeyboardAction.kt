/*
 * Keyboard action callback that hides the software keyboard when the IME action fires, and does
 * nothing if no controller is available.
 */
package com.jaltelin.common.location.activity

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

private class JalteLinLocationHideKeyboardAction(private val controller: SoftwareKeyboardController?) :
    (KeyboardActionScope) -> Unit {
    override fun invoke(keyboardScope: KeyboardActionScope) {
        controller?.hide()
    }
}
