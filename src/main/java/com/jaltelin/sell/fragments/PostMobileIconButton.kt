/*
 * Draws a search icon button that opens a bottom sheet of phone models for the chosen brand, or
 * shows a red snackbar and stops if no brand is chosen. Models are loaded once from Firestore,
 * sorted by model name, into the page's models and modelsString lists, and later taps reuse that
 * cached list. Either path sets the sheet data, title and current selection before showing the
 * sheet.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.jaltelin.R
import com.jaltelin.common.model.MobileModel
import com.jaltelin.composeui.Dimensions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun PostMobileIconButton(controller: SoftwareKeyboardController?, page: PostMobilePage, scope: CoroutineScope, state: ModalBottomSheetState) {
    IconButton(onClick = {
        controller?.hide()

        val brand = page.mPostViewModel.productMobileBrand.value
        if (brand.isNullOrEmpty()) {
            page.mPostViewModel.showSnackbar.value = true
            page.mPostViewModel.colorSnackbar.value = Color.Red
            page.mPostViewModel.textSnackbar.value = page.getString(R.string.mobile_model_warning)
            // Leaves only the click lambda, so no query runs and the sheet stays closed.
            return@IconButton
        }

        if (page.modelsString.size == 0) {
            page.models = ArrayList()
            page.modelsString = ArrayList()
            val mobileModels = FirebaseFirestore.getInstance().collection("mobiles_models")

            // Assumes the brand id is set whenever the brand name is; the !! throws if it is null.
            val brandId = page.mPostViewModel.productMobileBrandId.value!!
            mobileModels.document(brandId).collection("models").orderBy("model", Query.Direction.ASCENDING).get()
                .addOnSuccessListener { queryDocumentSnapshots: QuerySnapshot ->
                    page.models = ArrayList()
                    // The lists are rebuilt inside the listener, so the page holds exactly the
                    // documents of this result.
                    page.modelsString = ArrayList()
                    for (documentSnapshot in queryDocumentSnapshots.documents) {
                        val mobileModel = documentSnapshot.toObject(MobileModel::class.java)
                        // Documents that map to null are skipped in both lists, keeping models and
                        // modelsString index-aligned.
                        if (mobileModel != null) {
                            page.models.add(mobileModel)
                            page.modelsString.add(mobileModel.model)
                        }
                    }
                    page.mPostViewModel.setDataSheet(page.modelsString)
                    page.mPostViewModel.dialogTitle.value = page.getString(R.string.dialog_model_title)
                    // Preselects the model already chosen, or a single space when none is.
                    page.mPostViewModel.selectedOp.value = page.mPostViewModel.productMobileModel.value ?: " "
                    scope.launch { state.show() }
                }
                .addOnFailureListener {
                    // On failure the lists stay empty, so the next tap queries again.
                    page.mPostViewModel.showSnackbar.value = true
                    page.mPostViewModel.colorSnackbar.value = Color.Red
                    page.mPostViewModel.textSnackbar.value = page.getString(R.string.server_error)
                }
        } else {
            page.mPostViewModel.setDataSheet(page.modelsString)
            page.mPostViewModel.dialogTitle.value = page.getString(R.string.dialog_model_title)
            page.mPostViewModel.selectedOp.value = page.mPostViewModel.productMobileModel.value ?: " "
            scope.launch { state.show() }
        }
    }, modifier = Modifier.height(Dimensions.grid_7)) { Icon(Icons.Outlined.Search, null, tint = Color.Black) }
}
