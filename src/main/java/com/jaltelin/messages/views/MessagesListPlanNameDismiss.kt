/*
 * Closes the plan-name dialog without calling any callback or clearing the typed text.
 */
package com.jaltelin.messages.views

import com.jaltelin.messages.viewmodels.MessagesViewModel

internal class MessagesListPlanNameDismiss(
    private val model: MessagesViewModel,
) : Function0<Unit> {
    override fun invoke() {
        model.showPlanNameDialog.value = false
    }
}
