/*
 * On a send-message event, sends the pending message through MessagesManager and clears the event
 * at once; when the send task completes, it hides the offer loading state and asks for navigation
 * to the chat thread.
 */
package com.jaltelin.buy.fragments

import com.google.android.gms.tasks.Task
import com.jaltelin.messages.managers.MessagesManager

class SendOfferHandler(private val page: DiscoverPage) : (Boolean) -> Unit {
    override fun invoke(shouldNavigate: Boolean) {
        if (shouldNavigate) {
            val task = MessagesManager.sendMessage(
                page.requireActivity(),
                page.mProductDetailViewModel.userIdSendMessage,
                page.mProductDetailViewModel.chatThreadSendMessage!!,
                page.mProductDetailViewModel.chatMessageSendMessage
            )
            // If the task is null, no listener is added, so the loading flag is not cleared here
            // and no navigation is requested.
            task?.addOnCompleteListener { onOfferComplete(it) }

            // Reset event
            page.mProductDetailViewModel.sendMessage.value = false
        }
    }

    /**
     * Runs on both success and failure, because the task result is not checked.
     */
    private fun onOfferComplete(task: Task<*>) {
        page.mProductDetailViewModel.showOfferLoading.value = false

        // Navigate to the contact seller page.
        page.mProductDetailViewModel.navigateToThread(page.mProductDetailViewModel.chatThreadSendMessage)
    }
}
