/*
 * Click handler that opens the bottom-sheet picker for the number of owners. It hides the
 * keyboard, loads the owners options and title into the shared view model, clears any custom
 * entry, preselects the current count, then shows the sheet.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.jaltelin.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

data class OwnersNumClick(
    val controller: SoftwareKeyboardController?,
    val page: PostVehiclePage,
    val scope: CoroutineScope,
    val state: ModalBottomSheetState
) : Function0<Unit> {
    override fun invoke() {
        controller?.hide()
        page.mPostViewModel.setDataSheet(page.ownersNum)
        // prepare the sheet for the owners count, preset with the current value
        page.mPostViewModel.dialogTitle.value = page.getString(R.string.dialog_owners_num_title)
        page.mPostViewModel.otherText.value = null
        page.mPostViewModel.hasother.value = false
        // With no count stored, the selection is a single space rather than null.
        page.mPostViewModel.selectedOp.value =
            page.mPostViewModel.productVehicleNumberOfOwners.value?.toString() ?: " "
        // show() suspends, so it is launched in the given scope after the view model fields are
        // set.
        scope.launch {
            state.show()
        }
    }
}
