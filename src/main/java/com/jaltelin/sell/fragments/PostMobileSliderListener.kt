/*
 * Turns a slider position into a product condition. The float is rounded to an index, and only an
 * index that falls inside condition_array updates the slider state and the condition label.
 */
package com.jaltelin.sell.fragments

import androidx.compose.ui.platform.ComposeView
import com.jaltelin.R
import com.jaltelin.sell.viewmodels.MainState
import kotlin.math.roundToInt

class PostMobileSliderListener(
    val view: ComposeView,
    val page: PostMobilePage
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        val index = value.roundToInt()
        if ( index >= 0 ) {
            if ( index < view.resources.getStringArray(R.array.condition_array).size ) {
                page.mPostViewModel.updateSlider(value.roundToInt())
                // The number comes back from the state's sliderValue after updateSlider. For
                // example, 2.6 rounds to 3, and the label is condition_array[3].
                page.mPostViewModel.setProductCondition(
                    Integer.valueOf((page.mPostViewModel.state.value as MainState).sliderValue),
                    view.resources.getStringArray(R.array.condition_array)[index]
                )
            }
        }
    }
}
