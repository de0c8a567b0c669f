/*
 * Send button callback that hands onSend and the text state to sendMessage.
 */
package com.jaltelin.messages.views

import androidx.compose.runtime.MutableState

class SendMessageAction(
    private val onSend: (String) -> Unit,
    private val state: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        sendMessage(onSend, state)
    }
}
