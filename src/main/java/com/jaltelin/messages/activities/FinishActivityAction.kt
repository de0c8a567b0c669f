/*
 * Callback that finishes the given plan details activity when invoked.
 */
package com.jaltelin.messages.activities

internal class FinishActivityAction(private val details: MessagePlanDetails) :
    () -> Unit {
    override fun invoke() {
        details.finish()
    }
}
