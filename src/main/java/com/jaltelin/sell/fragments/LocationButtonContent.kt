/*
 * Renders a Material 3 button in the primary color showing a location pin; tapping it hands off to
 * LocationPickClick, which opens the location picker for the page.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/** Button that launches the location picker. */
internal class LocationButtonContent(
    private val page: PostHomePage,
) {
    @Composable
    operator fun invoke() {
        // A fresh handler is created on every recomposition; it holds only the page reference.
        val onClick = LocationPickClick(page)
        val colors: ButtonColors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.surface
        )
        Button(
            onClick = onClick,
            colors = colors
        ) {
            // The icon is treated as decorative, with no content description.
            Icon(Icons.Filled.LocationOn, contentDescription = null)
        }
    }
}
