/*
 * Passes the given completion callback unchanged to the page's onValidateClicked handler.
 */
package com.jaltelin.messages.fragments

internal class ValidateClickedAction (
    private val page : MessagesPage
)  : (() -> Unit) -> Unit {
    override fun invoke(onValidationCompleted: () -> Unit) {
        page.onValidateClicked(onValidationCompleted)
    }
}
