/*
 * Handles long presses on one chat message exactly as detectChatMessageGestures does, but
 * registers no tap callback, so plain taps do nothing here.
 */
package com.jaltelin.messages.views

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import com.google.firebase.firestore.DocumentSnapshot
import com.jaltelin.messages.models.ChatMessage
import com.jaltelin.messages.models.ChatMessageType

suspend fun PointerInputScope.detectChatMessageTaps(
    message: ChatMessage,
    onLongPress: (ChatMessage, DocumentSnapshot) -> Unit,
    snapshot: DocumentSnapshot
) {
    // Plan messages ignore long presses
    val onLongPressAction: (androidx.compose.ui.geometry.Offset) -> Unit = { _ ->
        if (message.messageType?.equals(ChatMessageType.PLAN.value) == false) {
            // Also skipped when messageType is null, because the safe call then yields null, not
            // false.
            onLongPress(message, snapshot)
        }
    }
    
    // Suspends and keeps detecting gestures until the calling coroutine is cancelled.
    detectTapGestures(
        onLongPress = onLongPressAction
    )
}
