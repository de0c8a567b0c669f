/*
 * Shows the plan date/time UI only when the given user id equals the owner id of the current plan
 * message.
 */
package com.jaltelin.messages.activities

import androidx.compose.runtime.State

internal class ShowDateTimePlanIfOwner(private val userIdState: State<String>) :
    () -> Unit {
    override fun invoke() {
        when (userIdState.value) {
            MessagePlanDetails.viewModel.message.value?.userId
            -> {
                MessagePlanDetails.viewModel.showDateTimePlan.value = true
            }
        }
    }
}
