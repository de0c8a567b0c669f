/*
 * Handles a pick in a launched coroutine. The other choice sets a view model flag, while any other
 * pick first shows the bottom sheet; then the selection is stored and reported.
 */
package com.jaltelin.sell.views

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import com.jaltelin.sell.viewmodels.NewPostViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class OptionPickLaunchSecond(
    private val scope: CoroutineScope,
    private val item: String,
    private val otherLabel: String,
    private val viewModel: NewPostViewModel,
    private val sheetState: ModalBottomSheetState,
    private val onSelected: (String) -> Unit,
    private val onPicked: (String, Int) -> Unit,
    private val hasOtherState: State<Boolean>,
    private val groupState: State<String?>,
    private val optionsState: State<List<String>?>,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // The sheet is skipped only when the item is the other label and that option is
            // enabled.
            if (item == otherLabel && hasOtherState.value) {
                viewModel.isother.value = true
            } else {
                sheetState.show()
                viewModel.isother.value = false
            }

            onSelected(item)
            viewModel.selectedOp.value = item

            // A null group or option list throws here; indexOf returns -1 for an item not in the
            // list.
            val group = groupState.value!!
            val index = optionsState.value?.indexOf(item)!!
            onPicked(group, index)
        }
    }
}
