/*
 * Function0 wrapper that forwards every invoke to the captured action.
 */
package com.jaltelin.messages.views

internal class MessagesBarSettingsInvokeTwo(
    private val action: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        action()
    }
}
