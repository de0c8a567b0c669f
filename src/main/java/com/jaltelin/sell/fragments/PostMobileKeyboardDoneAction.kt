/*
 * A keyboard action callback that only hides the soft keyboard. It ignores the action scope, and
 * it does nothing if the controller is null.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

class PostMobileKeyboardDoneAction(
    val keyboardController: SoftwareKeyboardController?
) : (KeyboardActionScope) -> Unit {
    override fun invoke(keyboardScope: KeyboardActionScope) {
        keyboardController?.hide()
    }
}
