/*
 * Stateless callback that hides the plan date/time UI through a shared flag.
 */
package com.jaltelin.messages.activities

internal object HidePlanDateTimeAction : () -> Unit {
    override fun invoke() {
        MessagePlanDetails.viewModel.showDateTimePlan.value = false
    }
}
