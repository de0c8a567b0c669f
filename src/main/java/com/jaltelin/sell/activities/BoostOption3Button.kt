/*
 * Draws the third boost option button and highlights it when the shared selected-option state is
 * 3. A press runs BoostOption3Click, which sets option 3 on the activity's view model.
 */
package com.jaltelin.sell.activities

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.jaltelin.composeui.uiRoundedCornerShapeWithMediumRoundedCorners

class BoostOption3Button(
    private val selectedOption: State<Int?>,
    private val activity: BoostProductActivity
) {
    /**
     * It takes no RowScope, weight or padding, so its size comes only from its content and the
     * caller's layout.
     */
    @Composable
    operator fun invoke() {
        // Only 3 selects primary; null or any other value gives secondary.
        val containerColor = if (selectedOption.value == 3) {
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
        Button(
            onClick = BoostOption3Click(activity),
            shape = shape,
            colors = colors,
            content = `ComposableSingletons$BoostProductActivityKt`.`lambda-5`
        )
    }
}
