/*
 * Forwards each no-argument call to the page's goToUserProfile method.
 */
package com.jaltelin.messages.fragments

internal class GoToUserProfileAction (
    private val page : MessagesPage
)  : () -> Unit {
    override fun invoke() {
        page.goToUserProfile()
    }
}
