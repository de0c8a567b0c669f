/*
 * Works as a callback that starts a coroutine. The coroutine shows a bottom sheet, hides the
 * keyboard and asks the page's view model for categories.
 */
package com.jaltelin.buy.fragments

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SearchPageSheetClose(
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState,
    private val controller: SoftwareKeyboardController?,
    private val page: SearchPage
) : Function0<Unit> {
    override operator fun invoke() {
        // Open the sheet first, then hide the keyboard and load the categories
        scope.launch {
            // show suspends until the sheet finishes animating, so the later steps run only after
            // it.
            state.show()
            // With a null controller the keyboard step is skipped.
            controller?.hide()
            page.searchViewModel.getCategories()
        }
    }
}
