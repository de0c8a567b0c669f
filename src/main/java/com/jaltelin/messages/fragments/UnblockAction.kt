/*
 * Wraps MessagesPage.onUnBlockClicked as a no-argument callback, calling it each time.
 */
package com.jaltelin.messages.fragments

class UnblockAction(private val page: MessagesPage): () -> Unit {
    override fun invoke() {
        page.onUnBlockClicked()
    }
}
