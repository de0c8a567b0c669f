/*
 * Wraps MessagesPage.rateUser as a no-argument callback, calling it each time.
 */
package com.jaltelin.messages.fragments

class RateUserAction(private val page: MessagesPage): () -> Unit {
    override fun invoke() {
        page.rateUser()
    }
}
