/*
 * Wraps the page's contact-support listener as a no-argument function, so it can serve as an
 * onClick.
 */
package com.jaltelin.profile.fragment

class ContactSupportAction(
    private val page: ProfilePage
): () -> Unit {
    override fun invoke() {
        page.contactSupportListener()
    }
}
