/*
 * Callback that fills the shared post view model for the exterior colour bottom sheet, then opens
 * it. It hides the keyboard, loads the page's colours, sets the title, turns off the free-text
 * option and preselects the stored colour.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.jaltelin.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class ExteriorColorSheetOpen(
    private val controller: SoftwareKeyboardController?,
    private val page: PostVehiclePage,
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        controller?.hide()
        page.mPostViewModel.setDataSheet(page.colors)
        page.mPostViewModel.dialogTitle.value =
            page.getString(R.string.dialog_exterior_color_title)
        // Colour sheet has no free-text "other" option.
        page.mPostViewModel.otherText.value = null
        page.mPostViewModel.hasother.value = false
        page.mPostViewModel.selectedOp.value =
            page.mPostViewModel.productVehicleExteriorColor.value ?: " "
        scope
            .launch {
                // show() is a suspending call, so it runs in a coroutine launched after every view
                // model field is written.
                state.show()
            }
    }
}
