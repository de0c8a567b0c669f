/*
 * Wraps MessagesPage.goToUserProfile as a no-argument callback, calling it each time.
 */
package com.jaltelin.messages.fragments

class UserProfileAction(private val page: com.jaltelin.messages.fragments.MessagesPage): () -> Unit {
    override fun invoke() {
        page.goToUserProfile()
    }
}
