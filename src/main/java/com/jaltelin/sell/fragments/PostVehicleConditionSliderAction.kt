/*
 * Slider callback that maps the slider position to a vehicle condition label from a string array
 * and stores both in the post view model.
 */
package com.jaltelin.sell.fragments

import androidx.compose.ui.platform.ComposeView
import com.jaltelin.R
import com.jaltelin.sell.viewmodels.MainState
import kotlin.math.roundToInt

class PostVehicleConditionSliderAction(
    private val view: ComposeView,
    private val page: PostVehiclePage
) : (Float) -> Unit {

    override fun invoke(value: Float) {
        val rounded = value.roundToInt()
        // Only rounded positions inside the array are stored; for example, 2.6 rounds to 3 and
        // picks the fourth label.
        if (rounded >= 0) {
            val stringSet =
                view.resources.getStringArray(R.array.vehicle_condition_array)
            if (rounded < stringSet.size) {
                page.mPostViewModel.updateSlider(value.roundToInt())
                page.mPostViewModel.setProductCondition(
                    (page.mPostViewModel.state.value as MainState).sliderValue,
                    stringSet[rounded]
                )
            }
        }
    }
}
