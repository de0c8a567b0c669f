/*
 * Opens the plan name dialog only when the given user id matches the owner of the current plan
 * message.
 */
package com.jaltelin.messages.activities

import androidx.compose.runtime.State

internal class ShowPlanNameDialogIfOwner(private val userIdState: State<String>) :
    () -> Unit {
    override fun invoke() {
        when (userIdState.value) {
            MessagePlanDetails.viewModel.message.value?.userId
            -> MessagePlanDetails.viewModel.showPlanNameDialog.value = true
        }
    }
}
