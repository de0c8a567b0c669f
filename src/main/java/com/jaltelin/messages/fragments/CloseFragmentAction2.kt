/*
 * Wraps MessagesPage.closeFragment as a no-argument callback, calling it each time.
 */
package com.jaltelin.messages.fragments

class CloseFragmentAction2(private val page: MessagesPage): () -> Unit {
    override fun invoke() {
        page.closeFragment()
    }
}
