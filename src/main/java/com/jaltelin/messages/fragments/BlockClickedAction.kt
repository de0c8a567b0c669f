/*
 * Forwards each no-argument call to the page's onBlockClicked handler.
 */
package com.jaltelin.messages.fragments

internal class BlockClickedAction (
    private val page : MessagesPage
)  : () -> Unit {
    override fun invoke() {
        page.onBlockClicked()
    }
}
