/*
 * Stores each edited plan name in state, turning blank input into an empty string.
 */
package com.jaltelin.messages.views

import androidx.compose.runtime.MutableState

class PlanNameChangeHandler(
    private val state: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        state.value = value.ifBlank { "" }
    }
}
