/*
 * Loads the parking-type options, title and current choice into the post view model, hides the
 * soft keyboard, and then opens the modal bottom sheet.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.jaltelin.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ParkingTypeSelector(private val controller: SoftwareKeyboardController?, private val page: PostHomePage, private val scope: CoroutineScope, private val state: ModalBottomSheetState) : Function0<Unit> {
    override fun invoke() {
         controller?.hide()
         page.mPostViewModel.setDataSheet(page.parkingTypes)
         page.mPostViewModel.dialogTitle.setValue(page.getString(R.string.parking_type) )
         page.mPostViewModel.otherText.setValue(null)
         page.mPostViewModel.hasother.setValue(false)
         // Preselects the current parking value, taken as a String, or a single space when that
         // value is null.
         page.mPostViewModel.selectedOp.setValue(if(page.mPostViewModel.productPropertyParking.value != null) page.mPostViewModel.productPropertyParking.value as String else " ")
        // show() suspends, so it is launched on the given scope only after the view model is
        // filled.
        scope.launch { state.show() }
    }

}
