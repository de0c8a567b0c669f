/*
 * Wraps a callback in a Function0 object; each invoke simply runs it.
 */
package com.jaltelin.messages.views

internal class MessagesBarSettingsInvokeThree(
    private val action: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        action()
    }
}
