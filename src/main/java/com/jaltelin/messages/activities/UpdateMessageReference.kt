/*
 * Callback that passes the given reference string to the details screen's updateMessage.
 */
package com.jaltelin.messages.activities

internal class UpdateMessageReference(private val details: MessagePlanDetails) :
    (String) -> Unit {
    override fun invoke(reference: String) {
        details.updateMessage(reference)
    }
}
