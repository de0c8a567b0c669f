/*
 * Lets callers hold the slider position as an Int, while the Material Slider still reports moves
 * as Float through onValueChange. Its default colours come from MySliderDefaults.colors, which
 * paints the thumb and the active track in one colour.
 */
package com.jaltelin.sell.views

import androidx.compose.material.Slider
import androidx.compose.material.SliderColors
import androidx.compose.material.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.jaltelin.composeui.Accent

/** The condition slider: a stepped slider whose position is a whole number. */
@Composable
fun MySlider(
    value: Int,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    steps: Int = 0,
    onValueChangeFinished: (() -> Unit)? = null,
    colors: SliderColors = MySliderDefaults.colors()
) {
    // The Int is widened to Float for the slider, but moves come back unrounded. With steps at 0
    // over 0f..1f a drag can report 0.37f, so the caller chooses how to turn it back into an Int.
    Slider(
        value = value.toFloat(),
        onValueChange = onValueChange,
        modifier = modifier,
        valueRange = valueRange,
        steps = steps,
        onValueChangeFinished = onValueChangeFinished,
        colors = colors
    )
}

object MySliderDefaults {
    /**
     * When only a track colour is given, the inactive track is that colour at 24% alpha. With
     * Accent, a solid Accent thumb and active part sit on a faint Accent track.
     */
    @Composable
    fun colors(
        activeTrackColor: Color = Accent,
        inactiveTrackColor: Color = activeTrackColor.copy(alpha = 0.24f)
    ): SliderColors = SliderDefaults.colors(
        thumbColor = activeTrackColor,
        activeTrackColor = activeTrackColor,
        inactiveTrackColor = inactiveTrackColor
    )
}
