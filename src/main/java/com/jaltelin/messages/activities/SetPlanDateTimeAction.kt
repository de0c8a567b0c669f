/*
 * Copies the chosen plan date and time from two calendars into the shared view model and flags any
 * missing value; when both error flags are false, it saves the time and closes the picker.
 */
package com.jaltelin.messages.activities

import java.util.Calendar

internal class SetPlanDateTimeAction(
    private val dateCalendar: Calendar,
    private val timeCalendar: Calendar,
    private val details: MessagePlanDetails,
) : () -> Unit {
    override fun invoke() {
        MessagePlanDetails.viewModel.planDate.value = dateCalendar.time.time
        MessagePlanDetails.viewModel.planTime.value = timeCalendar.timeInMillis
        if (MessagePlanDetails.viewModel.planDate.value == null) {
            MessagePlanDetails.viewModel.isErrorPlanDate.value = true
        }
        if (MessagePlanDetails.viewModel.planTime.value == null) {
            MessagePlanDetails.viewModel.isErrorPlanTime.value = true
        }
        // Each flag must be exactly false, so a flag still null blocks saving.
        if (MessagePlanDetails.viewModel.isErrorPlanDate.value == false &&
            MessagePlanDetails.viewModel.isErrorPlanTime.value == false
        ) {
            details.updateMessage("only_time")
            MessagePlanDetails.viewModel.showDateTimePlan.value = false
        }
    }
}
