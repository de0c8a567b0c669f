/*
 * Builds a click handler that opens the shared bottom-sheet picker for heating type. It hides the
 * keyboard, loads the page's heating options and title into the view model, and preselects the
 * stored heating value. It then clears the free-text fields and shows the sheet.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.jaltelin.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HeatingTypeClick(
    private val controller: SoftwareKeyboardController?,
    private val page: PostHomePage,
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState
) :
    () -> Unit {
    override fun invoke() {
        controller?.hide()
        page.mPostViewModel.setDataSheet(page.heatingTypes)
        page.mPostViewModel.dialogTitle.value =
            page.getString(R.string.heating_type)
        // When no heating value is stored, the preselection is a single space rather than null.
        page.mPostViewModel.selectedOp.value =
            if (page.mPostViewModel.productPropertyHeating.value != null) page.mPostViewModel.productPropertyHeating.value.toString() else " "
        page.mPostViewModel.otherText.value = null
        page.mPostViewModel.hasother.value = false
        // show() suspends, so it is launched in the given scope after all sheet state is set.
        scope.launch { state.show() }
    }
}
