/*
 * Keyboard-action callback, extending Lambda with arity 1, that hides the soft keyboard when
 * invoked and does nothing when the controller is null.
 */
package com.jaltelin.buy.fragments

import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlin.jvm.internal.Lambda

internal class HideKeyboardOnDone(
    private val controller: SoftwareKeyboardController?
) : Lambda<Unit>(1), (androidx.compose.foundation.text.KeyboardActionScope) -> Unit {

    override fun invoke(keyboardActionScope : androidx.compose.foundation.text.KeyboardActionScope) : Unit {
        controller?.hide()
    }
}
