/*
 * Click handler for the make-picker icon. It hides the keyboard first. If no makes are cached, it
 * queries the vehicles_models collection ordered by make. Otherwise it fills the view model's
 * picker sheet with the cached make names, sets the title, clears the "other" state, preselects
 * the current make and shows the bottom sheet.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.jaltelin.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SheetIconClick(
    private val controller: SoftwareKeyboardController?,
    private val page: PostVehiclePage,
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        controller?.hide()
        if (page.makeModels.size == 0) {
            // Makes not loaded yet: fetch them, the listener opens the sheet afterwards
            FirebaseFirestore.getInstance()
                .collection("vehicles_models")
                .orderBy("make", Query.Direction.ASCENDING).get()
                .addOnSuccessListener(MakesLoaded(page, scope, state))
            // Returning here keeps an empty sheet from opening before the query finishes.
            return
        }
        page.mPostViewModel.setDataSheet(page.makeModelsString)
        page.mPostViewModel.dialogTitle.value = page.getString(R.string.dialog_make_title)
        page.mPostViewModel.otherText.value = null
        page.mPostViewModel.hasother.value = false
        val picker = page.mPostViewModel.selectedOp
        // When no make has been chosen yet, the picker preselects a single space, the same as in
        // ModelsLoaded.
        val makeValue = page.mPostViewModel.productVehicleMake.value as String? ?: " "
        picker.setValue(makeValue)
        scope.launch { state.show() }
    }
}
