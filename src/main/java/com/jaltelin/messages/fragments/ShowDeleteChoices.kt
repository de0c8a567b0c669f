/*
 * Opens the given bottom sheet, and after show returns, sets the choice number to two.
 */
package com.jaltelin.messages.fragments

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
class ShowDeleteChoices(
    private val sheet   : ModalBottomSheetState,
    private val choices : NotificationDeleteChoices
) {
    suspend operator fun invoke(
        scope: CoroutineScope
    ) {
        // If show is cancelled, the choice number is left unchanged.
        sheet.show()

        choices.setChoiceNum(2)
    }
}
