/*
 * Supplies a keyboard action handler that does nothing, so every keyboard action is ignored.
 */
package com.jaltelin.ratingsandreviews.fragments

import androidx.compose.foundation.text.KeyboardActionScope

internal object KeyboardActionsNoOp : (KeyboardActionScope) -> Unit {
    override fun invoke(p1: KeyboardActionScope) {}
}
