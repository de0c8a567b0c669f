package com.jaltelin.messages.fragments

/**
 * Passes both strings through to page.updateMessage in the same order.
 */
class UpdateMessageAction(private val page: MessagesPage): (String, String) -> Unit {
    override fun invoke(p0: String, p1: String) {
        page.updateMessage(p0, p1)
    }
}
