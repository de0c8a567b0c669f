// Stand-in for the Compose-Colorful-Sliders library (com.smarttoolfactory.slider), which no registry here
// serves: a material slider with the given colours and a label above or below it.
package com.smarttoolfactory.slider

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** A solid colour for one part of the slider */
class SliderBrushColor(val color: Color)

enum class LabelPosition { Top, Bottom }

class MaterialSliderColors(
    val activeTrackBrushColor: SliderBrushColor,
    val inactiveTrackBrushColor: SliderBrushColor,
    val disabledActiveTrackBrushColor: SliderBrushColor,
    val disabledInactiveTrackBrushColor: SliderBrushColor,
    val activeTickColor: SliderBrushColor,
    val inactiveTickColor: SliderBrushColor,
    val disabledActiveTickColor: SliderBrushColor,
    val disabledInactiveTickColor: SliderBrushColor,
    val thumbColor: SliderBrushColor,
    val disabledThumbColor: SliderBrushColor,
)

object MaterialSliderDefaults {
    fun customColors(
        activeTrackBrushColor: SliderBrushColor,
        inactiveTrackBrushColor: SliderBrushColor,
        disabledActiveTrackBrushColor: SliderBrushColor,
        disabledInactiveTrackBrushColor: SliderBrushColor,
        activeTickColor: SliderBrushColor,
        inactiveTickColor: SliderBrushColor,
        disabledActiveTickColor: SliderBrushColor,
        disabledInactiveTickColor: SliderBrushColor,
        thumbColor: SliderBrushColor,
        disabledThumbColor: SliderBrushColor,
    ) = MaterialSliderColors(
        activeTrackBrushColor, inactiveTrackBrushColor, disabledActiveTrackBrushColor,
        disabledInactiveTrackBrushColor, activeTickColor, inactiveTickColor,
        disabledActiveTickColor, disabledInactiveTickColor, thumbColor, disabledThumbColor
    )
}

@Composable
fun SliderWithLabel(
    value: Float,
    onValueChange: (Float) -> Unit,
    thumbRadius: Dp,
    trackHeight: Dp,
    valueRange: ClosedFloatingPointRange<Float>,
    colors: MaterialSliderColors,
    labelPosition: LabelPosition,
    label: @Composable () -> Unit,
) {
    // The label sits centred above or below the whole slider, unlike the library, where it moves
    // along with the thumb.
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        if (labelPosition == LabelPosition.Top) label()
        Slider(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.heightIn(min = thumbRadius * 2 + trackHeight),
            valueRange = valueRange,
            colors = SliderDefaults.colors(
                thumbColor = colors.thumbColor.color,
                disabledThumbColor = colors.disabledThumbColor.color,
                activeTrackColor = colors.activeTrackBrushColor.color,
                inactiveTrackColor = colors.inactiveTrackBrushColor.color,
                disabledActiveTrackColor = colors.disabledActiveTrackBrushColor.color,
                disabledInactiveTrackColor = colors.disabledInactiveTrackBrushColor.color,
                activeTickColor = colors.activeTickColor.color,
                inactiveTickColor = colors.inactiveTickColor.color,
                disabledActiveTickColor = colors.disabledActiveTickColor.color,
                disabledInactiveTickColor = colors.disabledInactiveTickColor.color,
            )
        )
        if (labelPosition == LabelPosition.Bottom) label()
    }
}
