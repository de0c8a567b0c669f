/*
 * Passes a thread id and plan name unchanged to MessagesPage.updateMessage, as a callback.
 */
package com.jaltelin.messages.fragments

class UpdateMessageAction(private val page: MessagesPage): (String, String) -> Unit {
    override fun invoke(threadId: String, planName: String) {
        page.updateMessage(threadId, planName)
    }
}
