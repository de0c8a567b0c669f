/*
 * Handles the keyboard action by hiding the software keyboard, and does nothing when the
 * controller is null.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

class PostTabletPageKeyboardDone(private val controller: SoftwareKeyboardController?) :
    (KeyboardActionScope) -> Unit {
    override fun invoke(it: KeyboardActionScope) {
        controller?.hide()
    }
}
