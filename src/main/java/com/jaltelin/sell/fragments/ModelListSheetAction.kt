/*
 * Opens the modal bottom sheet with a caller-supplied list of strings: it hides the keyboard, puts
 * the list and a title into the page's view model, then shows the sheet.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.jaltelin.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ModelListSheetAction(
    private val controller: SoftwareKeyboardController?,
    private val page: PostTabletPage,
    private val list: ArrayList<String>,
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState,
) : Function0<Unit> {

    override fun invoke() {
        controller?.hide()
        page.mPostViewModel.setDataSheet(list)
        page.mPostViewModel.dialogTitle.value = page.getString(R.string.has_cellular_capability)
        // show() is a suspending call, so it runs in a coroutine launched in the given scope.
        scope.launch {
            state.show()
        }
    }
}
