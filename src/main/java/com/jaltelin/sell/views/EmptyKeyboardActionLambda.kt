/*
 * A keyboard action callback that ignores its scope and does nothing.
 */
package com.jaltelin.sell.views

import androidx.compose.foundation.text.KeyboardActionScope

internal object EmptyKeyboardActionLambda : Function1<KeyboardActionScope, Unit> {
    override fun invoke(p1: KeyboardActionScope) {
        return
    }
}
