/*
 * Confirms the plan name dialog by passing the current text to onConfirm, hiding the dialog, then
 * clearing the text.
 */
package com.jaltelin.messages.views

import androidx.compose.runtime.MutableState
import com.jaltelin.messages.viewmodels.PlanDetailsViewModel

class PlanNameConfirm(
    private val state: MutableState<String>,
    private val model: PlanDetailsViewModel,
    private val onConfirm: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Read first, because state is reset to empty at the end.
        val planName = state.value
        onConfirm(planName)
        model.showPlanNameDialog.value = false
        state.value = ""
    }
}
