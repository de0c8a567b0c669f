/*
 * Handles the number picked in a choices dialog: choice 2 deletes the current plan message from
 * its chat thread, choice 6 shows the bottom sheet again, and any other number does nothing.
 */
package com.jaltelin.messages.activities

import androidx.compose.material.ModalBottomSheetState

import com.jaltelin.common.interfaces.IDialogChoices

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DeletePlanChoiceListener(
    private val scope: CoroutineScope,
    private val details: MessagePlanDetails,
    private val sheetState: ModalBottomSheetState,
) : IDialogChoices {
    override fun setChoiceNum(whichChoice: Int) {
        when (whichChoice) {
            2 -> {
                // No delete happens without a message id, and a chat thread must be loaded by now
                // because the !! assertion throws otherwise.
                MessagePlanDetails.viewModel.messageId.value?.let { messageId ->
                    details.deleteMessage(
                        messageId,
                        MessagePlanDetails.viewModel.chatThread.value?.threadId!!
                    )
                }
            }
            6 -> {
                // show() suspends, so it runs in the given scope.
                scope.launch { sheetState.show() }
            }
        }
    }
}
