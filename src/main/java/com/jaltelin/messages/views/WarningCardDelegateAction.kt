/*
 * Adapts a lambda into a function object that just runs it.
 */
package com.jaltelin.messages.views

internal class WarningCardDelegateAction(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
