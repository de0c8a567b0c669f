/*
 * Draws a gallery button for a Row that opens the page's gallery picker through GalleryAction on
 * click. It uses the same primary and surface colours as the camera buttons.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Horizontal gallery button (row).
 */
class GalleryRowButton(
    private val rowScope: RowScope,
    private val page: PostMobilePage
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.surface
        )
        // weight needs RowScope, so the scope handed in must belong to the enclosing Row. A 0.5f
        // weight beside the 0.5f camera button splits the row's width evenly between them.
        val weightedModifier = with(rowScope) { Modifier.weight(weight = 0.5f) }

        Button(
            onClick = GalleryAction(page),
            modifier = weightedModifier,
            colors = colors
        ) {
            GalleryButtonLabel1()
        }
    }
}
