/*
 * Sets showDateTimePlan to true and clears planDate and planTime in the page's view model.
 */
package com.jaltelin.messages.fragments

class ResetPlanAction(private val page: MessagesPage): () -> Unit {
    override fun invoke() {
        page.viewModel.showDateTimePlan.value = true
        page.viewModel.planDate.value = null
        page.viewModel.planTime.value = null
    }
}
