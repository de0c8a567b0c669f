/*
 * Callback that fills the shared post view model for the fuel type bottom sheet, then opens it. It
 * hides the keyboard, loads the fuel types, sets the title and preselects the stored fuel type, or
 * a single space if none is stored.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.jaltelin.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class FuelTypeSheetOpen(
    private val controller: SoftwareKeyboardController?,
    private val page: PostVehiclePage,
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        controller?.hide()
        page.mPostViewModel.setDataSheet(page.fuelTypes)
        page.mPostViewModel.dialogTitle.value = page.getString(R.string.dialog_fuel_type_title)
        page.mPostViewModel.selectedOp.value =
            page.mPostViewModel.productVehicleFuelType.value ?: " "
        // Unlike the colour sheet, this sheet has a free-text option, so the stored free-text
        // answer is restored and hasother is set to true.
        page.mPostViewModel.otherText.value =
            page.mPostViewModel.productVehicleFuelTypeOtherText.value
        page.mPostViewModel.hasother.value = true
        scope.launch {
            state.show()
        }
    }
}
