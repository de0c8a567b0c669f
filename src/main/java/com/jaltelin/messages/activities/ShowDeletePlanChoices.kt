/*
 * Opens the delete choices sheet for the plan owner. It compares the stored user id with the
 * message owner, loads the shared choices view model with the user, a tag and a
 * DeletePlanChoiceListener, and only then shows the sheet.
 */
package com.jaltelin.messages.activities

import androidx.compose.material.ModalBottomSheetState

import com.jaltelin.utils.PreferenceUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ShowDeletePlanChoices(
    private val details: MessagePlanDetails,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        when (PreferenceUtils.getUserId(details.applicationContext)) {
            MessagePlanDetails.viewModel.message.value?.userId
            -> {
                details.mPhotoChoicesViewModel.user.value =
                    PreferenceUtils.getUser(details.applicationContext)
                details.mPhotoChoicesViewModel.tag = "deletePlan"
                // The listener is set before the sheet shows, because it handles the choice picked
                // there.
                details.mPhotoChoicesViewModel.iDialogChoices = (
                    DeletePlanChoiceListener(
                        scope = scope,
                        details = details,
                        sheetState = sheetState,
                    )
                )
                scope.launch { sheetState.show() }
            }
        }
    }
}
