/*
 * Click handler for the tablet model picker. It needs a chosen brand; without one it shows a red
 * warning snackbar. On the first click it queries Firestore for that brand's models sorted by
 * model name and caches them on the page in two parallel lists. It opens the sheet once the
 * results arrive, and later clicks reuse the cached strings without a new query. Both paths set
 * the sheet data, the title and the current selection on the view model before showing the sheet.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.jaltelin.R
import com.jaltelin.common.model.MobileModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ModelPickerClick(
    private val controller: SoftwareKeyboardController?,
    private val page: PostTabletPage,
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState,
) : Function0<Unit> {

    override fun invoke() {
        controller?.hide()
        if (page.mPostViewModel.productTabletBrand.value != "" && page.mPostViewModel.productTabletBrand.value != null) {
            // An empty modelsString is treated as "not loaded yet", so a query that returned no
            // documents runs again on the next click.
            if (page.modelsString.size == 0) {

                page.models = ArrayList<MobileModel>()
                page.modelsString = ArrayList<String>()
                // productTabletBrandId must already be set whenever a brand is, because the !!
                // throws if it is null.
                val reference = FirebaseFirestore
                    .getInstance()
                    .collection("tablets_models")
                    .document(page.mPostViewModel.productTabletBrandId.value!!)
                    .collection("models")
                    .orderBy("model", Query.Direction.ASCENDING)
                reference.get().addOnSuccessListener {
                    for (document in it.documents) {
                        // Documents that cannot be mapped to MobileModel are skipped, which keeps
                        // models and modelsString the same length and in the same order.
                        val model: MobileModel? = document.toObject(MobileModel::class.java)
                        if (model != null) {
                            page.models.add(model)
                            page.modelsString.add(model.model)
                        }
                    }
                    val sList = page.mPostViewModel
                    sList.setDataSheet(page.modelsString)
                    page.mPostViewModel.dialogTitle.value = page.getString(R.string.dialog_model_title)
                    page.mPostViewModel.selectedOp.value = if (page.mPostViewModel.productTabletModel.value != null) page.mPostViewModel.productTabletModel.value!! else " "
                    // The sheet opens only from inside the success listener, after the query has
                    // returned.
                    scope.launch {
                        state.show()
                    }
                }
            } else {
                val sList = page.mPostViewModel
                sList.setDataSheet(page.modelsString)
                page.mPostViewModel.dialogTitle.value = page.getString(R.string.dialog_model_title)
                page.mPostViewModel.selectedOp.value = if (page.mPostViewModel.productTabletModel.value != null) page.mPostViewModel.productTabletModel.value!! else " "
                scope.launch {
                    state.show()
                }
            }
        } else {
            page.mPostViewModel.showSnackbar.value = true
            page.mPostViewModel.colorSnackbar.value = Color.Red
            page.mPostViewModel.textSnackbar.value = page.getString(R.string.mobile_model_warning)
        }
    }
}
