/*
 * Tap handler that ignores the pointer offset and forwards the message with its snapshot to onTap,
 * but only for typed, non-plan messages.
 */
package com.jaltelin.messages.views

import androidx.compose.ui.geometry.Offset
import com.google.firebase.firestore.DocumentSnapshot
import com.jaltelin.messages.models.ChatMessage
import com.jaltelin.messages.models.ChatMessageType

class ChatMessageTapAction(
    private val message: ChatMessage,
    private val onTap: (ChatMessage, DocumentSnapshot) -> Unit,
    private val snapshot: DocumentSnapshot
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        // A null messageType makes this compare null with false, so untyped messages are skipped
        // as well.
        if (message.messageType?.equals(ChatMessageType.PLAN.value) == false) {
            onTap.invoke(message, snapshot)
        }
    }
}
