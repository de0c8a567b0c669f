/*
 * Builds MessagesViewModel for ViewModelProvider, passing in the repository and chat thread given
 * to the constructor; create throws IllegalStateException for any other requested class.
 */
package com.jaltelin.messages.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jaltelin.messages.models.ChatThread
import com.jaltelin.messages.repository.MessagesRepository

class MessageViewModelFactory(
    private val messagesRepo: MessagesRepository,
    val chatThread: ChatThread,
    val userId : String): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(MessagesViewModel::class.java)) {
            // The cast holds because T is MessagesViewModel or one of its supertypes.
            @Suppress("UNCHECKED_CAST")
            return MessagesViewModel(messagesRepo, chatThread) as T
        }
        throw IllegalStateException()
    }
}
