/*
 * Composes a fixed-height icon button whose click runs the same steps as OwnersNumClick. It hides
 * the keyboard, fills the shared view model with the owners options, title and current selection,
 * and opens the bottom sheet.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.layout.height
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

data class OwnersNumIconButton(
    val controller: SoftwareKeyboardController?,
    val page: PostVehiclePage,
    val scope: CoroutineScope,
    val state: ModalBottomSheetState
) {

    @Composable
    operator fun invoke() {
        // The height matches SheetIconButton's grid_7 dimension.
        IconButton(
            modifier = Modifier.height(Dimensions.grid_7),
            onClick = {
                controller?.hide()
                page.mPostViewModel.setDataSheet(page.ownersNum)
                // prepare the sheet for the owners count, preset with the current value
                page.mPostViewModel.dialogTitle.value = page.getString(R.string.dialog_owners_num_title)
                page.mPostViewModel.otherText.value = null
                page.mPostViewModel.hasother.value = false
                page.mPostViewModel.selectedOp.value =
                    page.mPostViewModel.productVehicleNumberOfOwners.value?.toString() ?: " "
                scope.launch {
                    // The sheet opens only after the view model fields are set, so it renders the
                    // owners options with the current count already selected; a missing count
                    // leaves a single space as the selection.
                    state.show()
                }
            },
            content = ComposableSingletons.PostVehiclePageKt.lambda_21
        )
    }
}
