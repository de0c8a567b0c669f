/*
 * Maps a slider position to an entry of the condition string array, then stores both the slider
 * value and that condition text in the page's view model.
 */
package com.jaltelin.sell.fragments

import androidx.compose.ui.platform.ComposeView
import com.jaltelin.R
import com.jaltelin.sell.viewmodels.MainState
import kotlin.math.roundToInt

class PostTabletPageConditionChange(
    private val view: ComposeView,
    private val page: PostTabletPage,
) : (Float) -> Unit {
    override fun invoke(it: Float) {
        with(it.roundToInt()) {
            // Out-of-range positions are ignored: -0.4 rounds to 0 and is used, while -0.6 rounds
            // to -1 and is dropped.
            if (this >= 0) {
                val conditionState = view.resources.getStringArray(R.array.condition_array)
                if (this < conditionState.size) {
                    page.mPostViewModel.updateSlider(it.roundToInt())
                    // This cast throws if the state holds anything other than a MainState.
                    page.mPostViewModel.setProductCondition(
                        (page.mPostViewModel.state.value as MainState).sliderValue,
                        conditionState[this]
                    )
                }
            }
        }
    }
}
