/*
 * Opens the modal bottom sheet in a coroutine, but only when the view model's product tags value
 * is non-null; otherwise the call does nothing.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShowBottomSheetAction(
    private val sheetState: ModalBottomSheetState,
    private val page: PostOtherItemsPage,
    private val scope: CoroutineScope
) : () -> Unit {

    override fun invoke() {
        if (page.mPostViewModel.productTags.value != null) {
            scope.launch(block = ShowBottomSheetSuspend(sheetState))
        }
    }
}
