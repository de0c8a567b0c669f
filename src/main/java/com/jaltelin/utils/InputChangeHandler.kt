/*
 * Writes each new input string into the Compose state, so readers recompose.
 */
package com.jaltelin.utils

import androidx.compose.runtime.MutableState

internal class InputChangeHandler(
    private val state: MutableState<String>
) : (String) -> Unit {
    override fun invoke(input: String) {
        state.value = input
    }
}
