/*
 * Wraps a no-argument callback as a Function0 that runs it on every invoke.
 */
package com.jaltelin.messages.views

internal class MessagesBarSettingsInvokeFive(
    private val action: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        action()
    }
}
