/*
 * Draws the first boost option button inside a Row and highlights it while the shared
 * selected-option state holds 1. Reading selectedOption.value during composition makes Compose
 * redraw the button when that state changes. A press goes to SelectOptionOneAction.
 */
package com.jaltelin.sell.activities

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.uiRoundedCornerShapeWithMediumRoundedCorners

class BoostOption1Button(
    private val rowScope: RowScope,
    private val selectedOption: State<Int?>,
    private val activity: BoostProductActivity
) {
    @Composable
    operator fun invoke() {
        // Only the value 1 picks primary. Null (nothing chosen yet) and every other number fall to
        // secondary, so a value of 2 draws this button as secondary.
        val containerColor = if (selectedOption.value == 1) {
            MaterialTheme.colorScheme.primary
        } else {
            MaterialTheme.colorScheme.secondary
        }
        val colors =
            ButtonDefaults.buttonColors(
                containerColor = containerColor,
                contentColor = MaterialTheme.colorScheme.surface
            )
        val shape = uiRoundedCornerShapeWithMediumRoundedCorners()
        // Modifier.weight is only reachable through the stored RowScope, so this button must be
        // placed in that Row. It takes a 0.35f weight share and Dimensions.grid_0_5 of horizontal
        // padding, with none vertically.
        Button(
            onClick = SelectOptionOneAction(activity),
            modifier = with(rowScope) {Modifier.weight(0.35f)}.padding(Dimensions.grid_0_5, 0.dp),
            shape = shape,
            colors = colors,
            content = `ComposableSingletons$BoostProductActivityKt`.`lambda-3`
        )
    }
}
