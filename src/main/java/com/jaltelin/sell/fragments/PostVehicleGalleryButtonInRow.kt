/*
 * Renders the gallery button for placement inside a Row, holding the RowScope so the button can
 * take a weighted share of the row's width.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class PostVehicleGalleryButtonInRow(
    private val it: RowScope, private val page: PostVehiclePage,
) {
    @Composable
    operator fun invoke() {
        // Weights are relative to their sum, so 0.5 next to the camera row button's 0.5 gives each
        // half the remaining width.
        Button(
            onClick = GalleryActionInRow(page),
            modifier = with(it) { Modifier.weight(0.5f) },
            colors = ButtonDefaults.buttonColors(
                MaterialTheme.colorScheme.primary,
                MaterialTheme.colorScheme.surface,
            ),
            content = { Text("Choose photo from gallery") }
        )
    }
}
