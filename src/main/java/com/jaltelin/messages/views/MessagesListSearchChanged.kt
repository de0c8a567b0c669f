/*
 * Writes each search edit into the shared state, storing blank input such as "   " as an empty
 * string.
 */
package com.jaltelin.messages.views

import androidx.compose.runtime.MutableState

internal class MessagesListSearchChanged(
    private val state: MutableState<String>,
) : Function1<String, Unit> {
    override fun invoke(text: String) {
        state.value = if (text.isBlank()) "" else text
    }
}
