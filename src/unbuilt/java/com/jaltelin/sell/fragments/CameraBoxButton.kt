/*
 * Draws a Material 3 button with primary-coloured fill and surface-coloured content that runs
 * CameraBoxAction, and so the page's camera capture, on click. No modifier is passed, so size and
 * placement come from the surrounding layout.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * Camera button with the default modifier.
 */
class CameraBoxButton(
    private val page: PostMobilePage
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Button(
            onClick = CameraBoxAction(page),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.surface
            )
        ) {
            CameraButtonLabel2()
        }
    }
}
