/*
 * Emits an icon button that, when tapped, hides the keyboard and loads page.yearRenovated into the
 * shared view model. It also sets the renovated-year title and preselection, clears the other-text
 * fields and launches show() on the modal bottom sheet. These are the same steps
 * OpenYearRenovatedSheet performs, kept here as an inline click lambda.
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

// Year Renovated button.
internal class YearRenovatedSheetButton(
    private val softwareKeyboardController: SoftwareKeyboardController?,
    private val page: PostHomePage,
    private val scope: CoroutineScope,
    private val modalSheetState: ModalBottomSheetState
) {
    /**
     * Callable only during composition; the click handler itself runs later, outside composition,
     * on each tap.
     */
    @Composable
    operator fun invoke() {
        // Shares its height and icon content with the year-built button, so both buttons render
        // identically and differ only in their click data.
        IconButton(
            onClick = {
                softwareKeyboardController?.hide()
                page.mPostViewModel.setDataSheet(page.yearRenovated)
                page.mPostViewModel.dialogTitle.value = page.getString(R.string.year_renovated)
                page.mPostViewModel.selectedOp.value =
                    if (page.mPostViewModel.productPropertyYearRenovated.value != null) page.mPostViewModel.productPropertyYearRenovated.value.toString() else " "
                page.mPostViewModel.otherText.value = null
                page.mPostViewModel.hasother.value = false
                scope.launch {
                    // show() is a suspend call, so it needs the captured scope, and it runs after
                    // all state writes.
                    modalSheetState.show()
                }
            },
            modifier = Modifier.height(Dimensions.grid_7),
            content=ComposableSingletonsPostHomePage.lambda_12
        )
    }
}
