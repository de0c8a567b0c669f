/*
 * Opens the year-built picker. It loads page.yearBuilt into the shared view model's sheet data and
 * sets the dialog title and current selection. It then clears any free-text state and shows the
 * modal bottom sheet from the given coroutine scope.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.jaltelin.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OpenYearBuiltSheet(private val softwareKeyboardController: SoftwareKeyboardController?,private val page:PostHomePage,private val scope: CoroutineScope,private val modalSheetState: ModalBottomSheetState) :
    Function0<Unit> {
    override fun invoke() {
        softwareKeyboardController?.hide()
        page.mPostViewModel.setDataSheet(page.yearBuilt)
        page.mPostViewModel.dialogTitle.value = page.getString(R.string.year_built)
        // A null stored year preselects a single space; otherwise, for example, 1998 becomes
        // "1998".
        page.mPostViewModel.selectedOp.value =
            if (page.mPostViewModel.productPropertyYearBuilt.value != null) page.mPostViewModel.productPropertyYearBuilt.value.toString() else " "
        page.mPostViewModel.otherText.value = null
        page.mPostViewModel.hasother.value = false
        // show() suspends, so it runs in a coroutine launched only after every view-model write
        // above.
        scope.launch {
            modalSheetState.show()
        }
    }
}
