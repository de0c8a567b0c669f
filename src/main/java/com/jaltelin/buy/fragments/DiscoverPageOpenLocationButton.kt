/*
 * Draws the current-location button. Tapping it runs DiscoverPageOpenLocationAction for the same
 * page. Its container uses the theme's background color and its content uses the surface color.
 */
package com.jaltelin.buy.fragments

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

internal class DiscoverPageOpenLocationButton(private val page: DiscoverPage) {
    @Composable
    operator fun invoke() {
        Button(
            onClick = DiscoverPageOpenLocationAction(
                page = page
            ),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.background,
                contentColor = MaterialTheme.colorScheme.surface
            ),
            content = DiscoverPageSingletons.currentLocationButtonLabel
        )
    }
}
