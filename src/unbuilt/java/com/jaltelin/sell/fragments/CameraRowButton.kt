/*
 * Draws a camera button for a Row that calls the page's camera capture through CameraAction on
 * click. It uses primary fill and surface-coloured content.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class CameraRowButton(
    private val rowScope: RowScope,
    private val page: PostMobilePage
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.surface
        )
        // weight only exists inside RowScope, so the stored scope is entered here. It must be the
        // scope of the Row the button is placed in. With two 0.5f siblings, each button takes half
        // the row's width.
        val weightedModifier = with(rowScope) { Modifier.weight(weight = 0.5f) }

        Button(
            onClick = CameraAction(page),
            modifier = weightedModifier,
            colors = colors
        ) {
            CameraButtonLabel1()
        }
    }
}
