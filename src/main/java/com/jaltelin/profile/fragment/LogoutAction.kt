/*
 * Wraps the page's logout call as a no-argument click handler.
 */
package com.jaltelin.profile.fragment

class LogoutAction(
    private val page: ProfilePage
): () -> Unit {
    override fun invoke() {
        page.logout()
    }
}
