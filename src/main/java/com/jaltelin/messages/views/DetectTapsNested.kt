/*
 * Adds a long-press handler to a chat message that reports the message with its Firestore snapshot
 * through a callback.
 */
package com.jaltelin.messages.views

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import com.google.firebase.firestore.DocumentSnapshot
import com.jaltelin.messages.models.ChatMessage
import com.jaltelin.messages.models.ChatMessageType

/**
 * Suspends while detectTapGestures watches the pointer; since only onLongPress is given, short
 * taps and double taps trigger nothing.
 */
suspend fun PointerInputScope.detectTapsNested(message: ChatMessage,onClick: (message:ChatMessage,snapshot: DocumentSnapshot) -> Unit, snapshot: DocumentSnapshot){
    // Long press hands non-plan messages to the callback
    detectTapGestures(onLongPress = {offset->
        if(!message.messageType.equals(ChatMessageType.PLAN.value))
            onClick(message,snapshot)
    },)
}
