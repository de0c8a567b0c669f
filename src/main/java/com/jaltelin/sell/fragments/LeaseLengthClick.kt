/*
 * Builds a click handler that opens the shared bottom-sheet picker for lease length. It hides the
 * keyboard, loads the page's lease-length options and title into the view model, and preselects
 * the stored lease length. It then clears the free-text fields and shows the sheet.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.jaltelin.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LeaseLengthClick(
    private val controller: SoftwareKeyboardController?,
    private val page: PostHomePage,
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState
) :
    () -> Unit {
    override fun invoke() {
        controller?.hide()
        page.mPostViewModel.setDataSheet(page.leaseLength)
        page.mPostViewModel.dialogTitle.value =
            page.getString(R.string.lease_length)
        // When no lease length is stored, the preselection is a single space, not null.
        page.mPostViewModel.selectedOp.value =
            if (page.mPostViewModel.productPropertyLeaseLength.value != null) page.mPostViewModel.productPropertyLeaseLength.value.toString() else " "
        page.mPostViewModel.otherText.value = null
        page.mPostViewModel.hasother.value = false
        scope.launch { state.show() }
    }
}
