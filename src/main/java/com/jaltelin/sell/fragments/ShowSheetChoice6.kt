/*
 * A no-argument callback that, in the given scope, shows the bottom sheet and then sets choice 6.
 */
package com.jaltelin.sell.fragments

import com.jaltelin.common.interfaces.IDialogChoices
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ShowSheetChoice6(
    private val state: ModalBottomSheetState,
    private val choices: IDialogChoices,
    private val scope: CoroutineScope
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            state.show()
            // Runs only after the suspending show() returns, so cancelling the coroutine skips
            // this step.
            choices.setChoiceNum(6)
        }
    }
}
