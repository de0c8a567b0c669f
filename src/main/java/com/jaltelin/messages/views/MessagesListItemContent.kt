/*
 * Renders one chat message inside a lazy list: it maps the Firestore snapshot to a ChatMessage,
 * compares that sender with the current user, and passes the snapshot, chosen colour and every
 * callback unchanged to ChatCard.
 */
package com.jaltelin.messages.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.firebase.firestore.DocumentSnapshot
import com.jaltelin.composeui.LightGrey
import com.jaltelin.composeui.Primary_light
import com.jaltelin.messages.models.ChatMessage
import com.jaltelin.messages.viewmodels.MessagesViewModel
import java.util.Locale

// One message row: the user's own messages sit at the start in the primary colour, others at the end in grey.
internal class MessagesListItemContent(
    private val snapshot: DocumentSnapshot,
    private val userId: String,
    private val locale: Locale,
    private val onOpen: (String) -> Unit,
    private val onDelete: (String) -> Unit,
    private val onLongPress: () -> Unit,
    private val onSend: (String, String) -> Unit,
    private val model: MessagesViewModel,
) {
    @Composable
    fun invoke(
        @Suppress("UNUSED_PARAMETER") lazyItemScope: LazyItemScope,
    ) {
        // toObject gives null when the snapshot holds no data; message?.userId is then null, never
        // equals the non-null userId, so the row goes to the end, grey branch.
        val message = snapshot.toObject(ChatMessage::class.java)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = if (userId == message?.userId) Arrangement.Start else Arrangement.End,
        ) {
            // The same sender test picks the colour, so alignment and colour always agree;
            // ChatCard receives the raw snapshot, not the mapped message.
            ChatCard(
                locale,
                snapshot,
                if (userId == message?.userId) Primary_light else LightGrey,
                userId,
                onOpen,
                onDelete,
                onLongPress,
                onSend,
                model,
            )
        }
    }
}
