/*
 * Hides the keyboard, gives the view model the supplied option list and the unlocked-status title,
 * then shows the modal bottom sheet.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.jaltelin.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OpenUnlockedSheetAction(
    private val controller: SoftwareKeyboardController?,
    private val page: PostMobilePage,
    private val list: ArrayList<String>,
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        controller?.hide()
        page.mPostViewModel.setDataSheet(list)
        page.mPostViewModel.dialogTitle.value = page.getString(R.string.is_unlocked)
        // show() is a suspend call, so it is launched in the given scope.
        scope.launch { state.show() }
    }
}
