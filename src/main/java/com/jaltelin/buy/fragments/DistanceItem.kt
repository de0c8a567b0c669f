/*
 * Draws a centred slider whose thumb position is an index into the view model's list of slider
 * values. It reads the index from the shared slider state. The label is the view model's distance
 * for that index plus a unit picked from the saved location. Moving the thumb sends the rounded
 * index back to the view model, so the thumb and label follow the state on the next recomposition.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.accent
import com.jaltelin.composeui.grey
import com.jaltelin.composeui.uiRoundedCornerShapeWithSmallRoundedCorners
import com.jaltelin.utils.PreferenceUtils
import com.smarttoolfactory.slider.LabelPosition
import com.smarttoolfactory.slider.MaterialSliderDefaults
import com.smarttoolfactory.slider.SliderBrushColor
import com.smarttoolfactory.slider.SliderWithLabel
import kotlin.math.roundToInt

/**
 * Holds the page, slider state and compose view only to reach the view model, context and string
 * resources while composing.
 */
class DistanceItem(
	private val page: DiscoverPage,
	private val sliderState: State<Any?>,
	private val view: ComposeView,
) {

	/**
	 * Re-reads the slider state on each composition, so the thumb and label track view model
	 * updates.
	 */
	@Composable
	operator fun invoke() {

		Row(modifier = Modifier.fillMaxWidth(),
			horizontalArrangement = Arrangement.Center) {
						// The range runs from index 0 to the last index of sliderValues, so five
						// entries give 0f..4f. A drag that lands at 2.6f is rounded to 3 before
						// updateSlider, so the stored value is always a whole index.
						SliderWithLabel(value = sliderStateOf(sliderState).sliderValue.toFloat(), onValueChange = {page.discoverNewViewModel.updateSlider(it.roundToInt())},
				thumbRadius = Dimensions.grid_1, trackHeight = Dimensions.grid_1,
				valueRange = 0f..(page.discoverNewViewModel.sliderValues.size-1).toFloat(),
				colors = MaterialSliderDefaults.customColors(activeTrackBrushColor = SliderBrushColor(accent),
					inactiveTrackBrushColor = SliderBrushColor(grey),
					disabledActiveTrackBrushColor = SliderBrushColor(accent),
					disabledInactiveTrackBrushColor = SliderBrushColor(grey),
					activeTickColor = SliderBrushColor(grey),
					inactiveTickColor = SliderBrushColor(grey),
					disabledActiveTickColor = SliderBrushColor(accent),
					disabledInactiveTickColor = SliderBrushColor(grey),
					thumbColor = SliderBrushColor(grey),
					disabledThumbColor = SliderBrushColor(grey)
				),
				labelPosition = LabelPosition.Top,
				// Saved location outside the US uses the first unit entry, otherwise the second
				label = {Text(text = stringResource(
					id  = R.string.field_with_space,
					page.discoverNewViewModel.getFinalDistance(sliderStateOf(sliderState).sliderValue), if (PreferenceUtils.getLocation(page.requireContext()) != null
						&& PreferenceUtils.getLocation(page.requireContext())?.countryCode != "US"
				)
					view.resources.getStringArray(
						R.array.vehicle_mileage_unit
					)[0]
				else view.resources.getStringArray(R.array.vehicle_mileage_unit)[1]),modifier = Modifier.background(accent, uiRoundedCornerShapeWithSmallRoundedCorners()).padding(Dimensions.grid_2),
					color = Color.White) }
			)
		}

	}



}
