/*
 * Reacts to a boolean flag: when true, it sends the chat message stored in the page's view model
 * and clears the flag at once. When the send finishes, it hides the offer spinner and opens the
 * thread.
 */
package com.jaltelin.buy.fragments

import com.google.android.gms.tasks.Task
import com.jaltelin.messages.managers.MessagesManager

class ActivityCreatedSendMessage(private val page: ProductDetailsPage) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            val task = MessagesManager.sendMessage(
                page.requireActivity(),
                page.mProductDetailViewModel.userIdSendMessage,
                page.mProductDetailViewModel.chatThreadSendMessage!!,
                page.mProductDetailViewModel.chatMessageSendMessage
            )
            // The listener fires on failure as well as success; a null task skips it, so the
            // spinner stays and no navigation happens.
            task?.addOnCompleteListener { onSendComplete(page, it) }
            page.mProductDetailViewModel.sendMessage.value = false
        }
    }

    companion object {
        fun onSendComplete(page: ProductDetailsPage, task: Task<*>) {
            page.mProductDetailViewModel.showOfferLoading.value = false
            page.mProductDetailViewModel.navigateToThread(page.mProductDetailViewModel.chatThreadSendMessage)
        }
    }
}
