/*
 * No-argument callback that sets the given boolean Compose state back to false.
 */
package com.jaltelin.buy.fragments

import androidx.compose.runtime.MutableState

class ClearFlagAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
