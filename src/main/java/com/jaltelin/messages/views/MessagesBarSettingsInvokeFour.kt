/*
 * Function0 adapter whose invoke calls the stored action once per call.
 */
package com.jaltelin.messages.views

internal class MessagesBarSettingsInvokeFour(
    private val action: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        action()
    }
}
