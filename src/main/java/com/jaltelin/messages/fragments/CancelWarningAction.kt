/*
 * Forwards each no-argument call to the page's cancelWarning method.
 */
package com.jaltelin.messages.fragments

internal class CancelWarningAction (
    private val page : MessagesPage
)  : () -> Unit {
    override fun invoke() {
        page.cancelWarning()
    }
}
