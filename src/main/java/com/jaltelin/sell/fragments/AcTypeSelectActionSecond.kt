/*
 * Same steps as AcTypeSelectAction, but the sheet is opened through ShowSheetSecond; both actions
 * write into the one view model on the page.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.jaltelin.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Loads the air-conditioner type options into the sheet and shows it.
internal class AcTypeSelectActionSecond(private val controller: SoftwareKeyboardController?,
                                        private val page: PostHomePage,
                                        private val scope: CoroutineScope,
                                        private val state: ModalBottomSheetState,) :
    () -> Unit {
    override fun invoke() {
        // Hides the soft keyboard when a controller exists; a null controller skips this step.
        controller?.hide()
        page.mPostViewModel.setDataSheet(page.acTypes)
        page.mPostViewModel.dialogTitle.value = page.getString(R.string.air_cond_type)
        page.mPostViewModel.selectedOp.value = page.mPostViewModel.productPropertyAc.value?.toString() ?: " "
        // Clears any free-text other entry and its flag left from an earlier sheet.
        page.mPostViewModel.otherText.value = null
        page.mPostViewModel.hasother.value = false
        scope.launch(block= ShowSheetSecond(state))
    }
}
