/*
 * Listens for taps and long presses on one chat message in a pointer input scope, ignoring touch
 * offsets and passing the message to the caller's callbacks.
 */
package com.jaltelin.messages.views

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import com.google.firebase.firestore.DocumentSnapshot
import com.jaltelin.messages.models.ChatMessage
import com.jaltelin.messages.models.ChatMessageType

suspend fun PointerInputScope.detectChatMessageGestures(
    message: ChatMessage,
    onLongPress: (ChatMessage, DocumentSnapshot) -> Unit,
    snapshot: DocumentSnapshot,
    onTap: (ChatMessage) -> Unit
) {
    // Plan messages ignore long presses
    val onLongPressAction: (androidx.compose.ui.geometry.Offset) -> Unit = { _ ->
        if (message.messageType?.equals(ChatMessageType.PLAN.value) == false) {
            // Reached only when messageType is non-null and not the plan value, since a null type
            // gives null rather than false.
            onLongPress(message, snapshot)
        }
    }
    
    // Taps have no type check, so plan messages still reach onTap.
    val onTapAction: (androidx.compose.ui.geometry.Offset) -> Unit = { _ ->
        onTap(message)
    }
    
    detectTapGestures(
        onLongPress = onLongPressAction,
        onTap = onTapAction
    )
}
