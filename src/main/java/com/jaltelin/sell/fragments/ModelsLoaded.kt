/*
 * Handles a Firestore result of vehicle models. Each document that maps to VehicleModel is
 * appended to the page's lists. The picker sheet is then filled with the model names, titled and
 * preselected, and the bottom sheet opens.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.ModalBottomSheetState
import com.google.firebase.firestore.QuerySnapshot
import com.jaltelin.R
import com.jaltelin.common.model.VehicleModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ModelsLoaded(
    private val page: PostVehiclePage,
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState
) : (QuerySnapshot) -> Unit {
    override fun invoke(snapshot: QuerySnapshot) {
        // The lists are appended to, not replaced. A null model name becomes an empty string, so
        // models and modelsString stay index-aligned.
        for (snap in snapshot.documents) {
            val model = snap.toObject(VehicleModel::class.java)
            if (model != null) {
                page.models.add(model)
                page.modelsString.add(model.model ?: "")
            }
        }
        page.mPostViewModel.setDataSheet(page.modelsString)
        page.mPostViewModel.dialogTitle.value = page.getString(R.string.dialog_model_title)
        page.mPostViewModel.otherText.value = null
        page.mPostViewModel.hasother.value = false
        val picker = page.mPostViewModel.selectedOp
        // When no model has been chosen yet, the picker preselects a single space.
        val modelValue = page.mPostViewModel.productVehicleModel.value as String? ?: " "
        picker.setValue(modelValue)
        // show() suspends, so it is launched in the given scope.
        scope.launch { state.show() }
    }
}
