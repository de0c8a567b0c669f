/*
 * Click action that opens the photo choices bottom sheet in the given scope, then sets a choice
 * number on the view model's dialog.
 */
package com.jaltelin.profile.views

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import com.jaltelin.profile.viewmodel.PhotoChoicesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class PhotoChoicesSheetAction(
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState,
    private val model: PhotoChoicesViewModel,
) :
    () -> Unit {
    override fun invoke() {
        scope.launch {
            // show() suspends until the sheet is shown, so the choice is set after it opens; a
            // null iDialogChoices skips the call.
            state.show()
            model.iDialogChoices?.setChoiceNum(
                0x2
            )
        }
    }
}
