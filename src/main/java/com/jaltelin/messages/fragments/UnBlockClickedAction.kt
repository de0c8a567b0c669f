/*
 * Forwards each no-argument call to the page's onUnBlockClicked handler.
 */
package com.jaltelin.messages.fragments

internal class UnBlockClickedAction (
    private val page : MessagesPage
)  : () -> Unit {
    override fun invoke() {
        page.onUnBlockClicked()
    }
}
