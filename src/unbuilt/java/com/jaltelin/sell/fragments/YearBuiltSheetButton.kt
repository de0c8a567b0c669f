/*
 * Emits an icon button whose click prepares the shared view model for the year-built picker and
 * opens the modal bottom sheet. The click steps match OpenYearBuiltSheet, written inline as the
 * onClick lambda. The keyboard controller, page, scope and sheet state are captured at
 * construction and read on each click.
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

// Year Built button.
internal class YearBuiltSheetButton(
    private val softwareKeyboardController: SoftwareKeyboardController?,
    private val page: PostHomePage,
    private val scope: CoroutineScope,
    private val modalSheetState: ModalBottomSheetState
) {
    /**
     * Must be invoked from a composable context because it emits an IconButton into the
     * composition.
     */
    @Composable
    operator fun invoke() {
        // Height comes from Dimensions.grid_7, and the icon content is
        // ComposableSingletonsPostHomePage.lambda_12, the same one the year-renovated button uses.
        IconButton(
            onClick = {
                softwareKeyboardController?.hide()
                page.mPostViewModel.setDataSheet(page.yearBuilt)
                page.mPostViewModel.dialogTitle.value = page.getString(R.string.year_built)
                page.mPostViewModel.selectedOp.value =
                    if (page.mPostViewModel.productPropertyYearBuilt.value != null) page.mPostViewModel.productPropertyYearBuilt.value.toString() else " "
                page.mPostViewModel.otherText.value = null
                page.mPostViewModel.hasother.value = false
                scope.launch {
                    // The sheet is shown last, so the title, selection and cleared other-text
                    // state are already set when it opens.
                    modalSheetState.show()
                }
            },
            modifier = Modifier.height(Dimensions.grid_7),
            content= ComposableSingletonsPostHomePage.lambda_12
        )
    }
}
