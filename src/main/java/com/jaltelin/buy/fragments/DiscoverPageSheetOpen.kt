/*
 * Opens the bottom sheet. It first pushes the current slider value from sliderState into the view
 * model, then shows the sheet in a coroutine on the given scope.
 */
package com.jaltelin.buy.fragments

import com.jaltelin.sell.viewmodels.MainState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DiscoverPageSheetOpen(
    private val page: DiscoverPage,
    private val scope: CoroutineScope,
    private val sliderState: State<MainState>,
    private val sheetState: ModalBottomSheetState,
) {
    operator fun invoke() {
        page.discoverNewViewModel.updateSlider(sliderUi(sliderState).sliderValue)
        // show() is a suspend call, so it runs in a coroutine launched after the slider update.
        scope.launch {
            sheetState.show()
        }
    }
}
