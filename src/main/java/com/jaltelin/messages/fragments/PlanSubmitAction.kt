/*
 * Validates the plan form in the page's view model. Each missing date, time or location raises its
 * error flag. Only when all three flags read false is the plan sent and the dialog flag cleared.
 */
package com.jaltelin.messages.fragments

internal class PlanSubmitAction(
    private val page: MessagesPage
) : Function0<Unit> {
    override fun invoke() {
        if (page.viewModel.planDate.getValue() == null) {
            page.viewModel.isErrorPlanDate.setValue(true)
        }
        if (page.viewModel.planTime.getValue() == null) {
            page.viewModel.isErrorPlanTime.setValue(true)
        }
        if (page.viewModel.planLocation.getValue() == null) {
            page.viewModel.isErrorPlanLocation.setValue(true)
        }
        // A flag is compared with false, so a null flag also blocks sending.
        if (page.viewModel.isErrorPlanDate.getValue() == false && page.viewModel
                .isErrorPlanTime.getValue() == false && page.viewModel
                .isErrorPlanLocation.getValue() == false
        ) {
            page.sendPlan()
            page.viewModel.showDateTimePlan.setValue(false)
        }
    }
}
