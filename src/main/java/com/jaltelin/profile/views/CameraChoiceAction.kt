/*
 * Click action that runs in scope: it shows the sheet, then hands choice number 1 to the model's
 * iDialogChoices.
 */
package com.jaltelin.profile.views

import androidx.compose.material.ModalBottomSheetState
import com.jaltelin.profile.viewmodel.PhotoChoicesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CameraChoiceAction(private val scope: CoroutineScope,
                         private val state: ModalBottomSheetState,
                         private val model: PhotoChoicesViewModel) : () -> Unit {

    override fun invoke()
    {
        scope.launch {
            // show() suspends, so the choice is set only after it returns. A null iDialogChoices
            // skips the call.
            state.show()
            model.iDialogChoices?.setChoiceNum(1)
        }
    }

}
