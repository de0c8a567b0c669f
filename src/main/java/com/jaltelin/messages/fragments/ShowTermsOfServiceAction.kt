/*
 * Forwards each no-argument call to the page's showTermsOfService method.
 */
package com.jaltelin.messages.fragments

internal class ShowTermsOfServiceAction (
    private val page : MessagesPage
)  : () -> Unit {
    override fun invoke() {
        page.showTermsOfService()
    }
}
