/*
 * Closes the plan name dialog by clearing the view model's showPlanNameDialog flag.
 */
package com.jaltelin.messages.views

import com.jaltelin.messages.viewmodels.PlanDetailsViewModel

class HidePlanNameDialog(
    private val model: PlanDetailsViewModel
) : () -> Unit {
    override fun invoke() {
        model.showPlanNameDialog.value = false
    }
}
