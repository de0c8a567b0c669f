/*
 * Keyboard action callback that hides the software keyboard; when no controller is available it
 * does nothing.
 */
package com.jaltelin.profile.fragment

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

private class KeyboardHideAction(
    private val controller: SoftwareKeyboardController?,
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(scope: KeyboardActionScope) { controller?.hide() }
}
