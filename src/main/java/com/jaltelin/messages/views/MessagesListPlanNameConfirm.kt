/*
 * Confirms the plan-name dialog: sends the thread id and typed name to onConfirm, then hides the
 * dialog and clears the field.
 */
package com.jaltelin.messages.views

import androidx.compose.runtime.MutableState
import com.jaltelin.messages.models.ChatThread
import com.jaltelin.messages.viewmodels.MessagesViewModel

internal class MessagesListPlanNameConfirm(
    private val state: MutableState<String>,
    private val thread: ChatThread,
    private val model: MessagesViewModel,
    private val onConfirm: (String, String) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        // A null threadId skips onConfirm, yet the dialog still closes and the text resets.
        thread.threadId?.let { tid ->
            onConfirm(tid, state.value)
        }
        model.showPlanNameDialog.value = false
        state.value = ""
    }
}
