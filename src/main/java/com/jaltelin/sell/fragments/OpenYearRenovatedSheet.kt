/*
 * Opens the year-renovated picker through the same shared view model as the year-built sheet.
 * After hiding the keyboard, it swaps in page.yearRenovated as sheet data and sets the title and
 * preselected year. It then resets free-text fields and launches show() on the bottom sheet.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.jaltelin.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OpenYearRenovatedSheet(private val softwareKeyboardController: SoftwareKeyboardController?,private val page:PostHomePage,private val scope: CoroutineScope,private val modalSheetState: ModalBottomSheetState) :
    Function0<Unit> {
    override fun invoke() {
        softwareKeyboardController?.hide()
        page.mPostViewModel.setDataSheet(page.yearRenovated)
        page.mPostViewModel.dialogTitle.value = page.getString(R.string.year_renovated)
        // A null renovation year preselects a single space, while 2015 would preselect "2015".
        page.mPostViewModel.selectedOp.value =
            if (page.mPostViewModel.productPropertyYearRenovated.value != null) page.mPostViewModel.productPropertyYearRenovated.value.toString() else " "
        // The view model is shared between sheets, so other-text state is reset here rather than
        // inherited.
        page.mPostViewModel.otherText.value = null
        page.mPostViewModel.hasother.value = false
        scope.launch {
            modalSheetState.show()
        }
    }
}
