/*
 * Renders a Material 3 button labelled for the camera that calls CameraActionStandalone on click;
 * with no modifier it sizes to its label.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class CameraButtonStandalone(private val page: PostVehiclePage) {
    @Composable
    operator fun invoke() {
        // buttonColors takes container then content color, so the label uses the surface color on
        // a primary background.
        Button(
            onClick = CameraActionStandalone(page),
            colors = ButtonDefaults.buttonColors(
                MaterialTheme.colorScheme.primary,
                MaterialTheme.colorScheme.surface,
            ),
            content = { Text("Add photo from camera") }
        )
    }
}
