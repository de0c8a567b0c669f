/*
 * Click handler that asks the page to open the terms-of-service link.
 */
package com.jaltelin.profile.fragment

class OpenTermsOfServiceLinkAction (
    private val page: ProfilePage
): () -> Unit {
    override fun invoke() {
        page.openTermsOfServiceLink()
    }
}
