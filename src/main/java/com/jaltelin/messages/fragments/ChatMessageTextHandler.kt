/*
 * Copies a message's text into the text state and then sets the flag state to true; a message with
 * null text changes neither state.
 */
package com.jaltelin.messages.fragments

import androidx.compose.runtime.MutableState
import com.jaltelin.messages.models.ChatMessage

internal class ChatMessageTextHandler (
    private val textState : MutableState<String>,
    private val flagState : MutableState<Boolean>
)  : (ChatMessage) -> Unit {
    override fun invoke(msg: ChatMessage) {
        val text = msg.text
        text?.let{
            textState.value = it
            flagState.value = true
        }
    }
}
