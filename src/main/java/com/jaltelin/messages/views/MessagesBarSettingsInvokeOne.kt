/*
 * Holds a no-argument lambda and runs it whenever invoke is called.
 */
package com.jaltelin.messages.views

internal class MessagesBarSettingsInvokeOne(
    private val action: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        action()
    }
}
