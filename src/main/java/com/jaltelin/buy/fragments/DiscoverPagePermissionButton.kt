/*
 * Draws the location-permission button. Tapping it runs DiscoverPageRequestPermission for the same
 * page. It uses the same background and surface colors as the current-location button.
 */
package com.jaltelin.buy.fragments

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

internal class DiscoverPagePermissionButton(private val page: DiscoverPage) {
    @Composable
    operator fun invoke() {
        Button(
            onClick = DiscoverPageRequestPermission(
                page = page
            ),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.background,
                contentColor = MaterialTheme.colorScheme.surface
            ),
            content = DiscoverPageSingletons.locationPermissionButtonLabel
        )
    }
}
