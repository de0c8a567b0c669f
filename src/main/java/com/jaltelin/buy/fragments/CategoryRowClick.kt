/*
 * Click handler that saves the tapped category to preferences right away, then opens the modal
 * bottom sheet and sets dialog choice 1 in a coroutine on the given scope.
 */
package com.jaltelin.buy.fragments

import com.jaltelin.common.interfaces.IDialogChoices

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import com.jaltelin.common.model.Category
import com.jaltelin.utils.PreferenceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class CategoryRowClick(
    private val page: DiscoverPage,
    private val category: Category,
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState,
    private val dialogChoices: IDialogChoices
): () -> Unit {
    override fun invoke() {
        PreferenceUtils.storeCategory(page.requireContext(), category)
        scope.launch {
            // show() suspends until the sheet animation ends, so choice 1 is set only after the
            // sheet is open; if the scope is cancelled first, it is never set.
            state.show()
            dialogChoices.setChoiceNum(1)
        }
    }
}
