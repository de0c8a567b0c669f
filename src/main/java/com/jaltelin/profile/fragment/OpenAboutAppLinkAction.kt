/*
 * Click handler that asks the page to open its about-app link.
 */
package com.jaltelin.profile.fragment

class OpenAboutAppLinkAction(
    private val page: ProfilePage
): () -> Unit {
    override fun invoke() {
        page.openAboutBingoDealLink()
    }
}
