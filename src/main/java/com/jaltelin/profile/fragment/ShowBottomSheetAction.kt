/*
 * Opens a modal bottom sheet, then sets the dialog choice number to 1.
 */
package com.jaltelin.profile.fragment

import androidx.compose.material.ModalBottomSheetState
import com.jaltelin.common.interfaces.IDialogChoices
import kotlinx.coroutines.CoroutineScope

internal class ShowBottomSheetAction(
    private val sheetState: ModalBottomSheetState,
    private val choices: IDialogChoices,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        sheetState.show()
        // This runs only after the suspending show() call returns, so it is skipped if the show is
        // cancelled.
        choices.setChoiceNum(1)
    }
}
