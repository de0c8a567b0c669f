package com.jaltelin.sell.fragments

import androidx.compose.ui.platform.ComposeView
import kotlin.math.roundToInt

internal class ConditionSliderAction(
    private val view: ComposeView,
    private val page: PostOtherItemsPage
) :
    (Float) -> Unit {

    override fun invoke(it: Float) {
        // Update the viewmodel value when it changes
        // Get the label at that index from the resources
        val sliderPosition = it.roundToInt() // Round to the nearest integer
        // Rounds the slider, e.g. 2.6 to index 3; positions outside condition_array are ignored.
        if (sliderPosition >= 0 && sliderPosition < view.resources.getStringArray(
                com.jaltelin.R.array.condition_array
            ).size
        ) {
            page.mPostViewModel.updateSlider(it.roundToInt())
            // State is read only after updateSlider, and the label comes from the same rounded
            // index.
            page.mPostViewModel.setProductCondition(
                (page.mPostViewModel.state.value).sliderValue,
                view.resources.getStringArray(com.jaltelin.R.array.condition_array)[sliderPosition],
            )
        }
    }
}
