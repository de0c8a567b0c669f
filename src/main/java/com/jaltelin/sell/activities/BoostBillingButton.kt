/*
 * Draws the boost screen's billing button as a Material 3 Button with large rounded corners and
 * fixed theme colors. A press runs SetupBillingClick, which calls setupBillingClient on the
 * activity. The label is the shared composable `lambda-6`.
 */
package com.jaltelin.sell.activities

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.jaltelin.composeui.uiRoundedCornerShapeWithLargeRoundedCorners

class BoostBillingButton(private val activity: BoostProductActivity) {
    @Composable
    operator fun invoke() {
        // The fill is the theme background and the text is the surface color. Unlike the option
        // buttons, this button's look does not change with the selected option.
        val containerColor =
            MaterialTheme.colorScheme.background
        val colors =
            ButtonDefaults.buttonColors(
                containerColor = containerColor,
                contentColor = MaterialTheme.colorScheme.surface
            )
        val shape = uiRoundedCornerShapeWithLargeRoundedCorners()
        Button(
            onClick = SetupBillingClick(activity),
            shape = shape,
            colors = colors,
            content = `ComposableSingletons$BoostProductActivityKt`.`lambda-6`
        )
    }
}
