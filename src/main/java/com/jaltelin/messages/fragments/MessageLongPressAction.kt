/*
 * Handles a long press on a chat message, but only for messages the current user sent. It first
 * fills the page's shared photo-choices view model with the stored user, a tag naming the kind of
 * deletion, and a choice callback. Only then does it launch the bottom sheet in the given
 * coroutine scope. The callback acts later, when a number is chosen.
 */
package com.jaltelin.messages.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.google.firebase.firestore.DocumentSnapshot
import com.jaltelin.R
import com.jaltelin.common.interfaces.IDialogChoices
import com.jaltelin.messages.models.ChatMessage
import com.jaltelin.messages.models.ChatMessageType
import com.jaltelin.utils.PreferenceUtils
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MessageLongPressAction(
    private val page: MessagesPage,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
): (ChatMessage, DocumentSnapshot) -> Unit {
    override fun invoke(chatMessage: ChatMessage, snapshot: DocumentSnapshot) {
        // Messages from other users fall through with nothing set and no sheet shown.
        if (page.mUserId == chatMessage.userId) {
            page.mPhotoChoicesViewModel.user.value =
                PreferenceUtils.getUser(page.requireContext())
            // Only image messages get "deleteImage"; every other message type, including a missing
            // one, gets "deleteMessage".
            page.mPhotoChoicesViewModel.tag =
                if (chatMessage.messageType != ChatMessageType.IMAGE.value) "deleteMessage" else "deleteImage"
            page.mPhotoChoicesViewModel.iDialogChoices = object : IDialogChoices {
                override fun setChoiceNum(num: Int) {
                    // Choice numbers other than 2 and 4 are ignored.
                    when (num) {
                        2 -> {
                            // delete message
                            page.deleteMessage(snapshot.id, page.chatThread.threadId!!)
                        }

                        4 -> {
                            // copy to clipboard
                            val clipboard =
                                page.requireContext()
                                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val clip = ClipData.newPlainText("label", chatMessage.text)
                            clipboard.setPrimaryClip(clip)
                            Toast.makeText(
                                page.requireContext(),
                                page.requireContext().resources.getString(R.string.copyied_to_clipboard),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
            // show() suspends while the sheet animates, so it runs in the supplied scope instead
            // of blocking invoke.
            scope.launch { sheetState.show() }
        }

    }
}
