/*
 * Wraps MessagesPage.onBlockClicked as a no-argument callback, calling it each time.
 */
package com.jaltelin.messages.fragments

class BlockAction(private val page: MessagesPage): () -> Unit {
    override fun invoke() {
        page.onBlockClicked()
    }
}
