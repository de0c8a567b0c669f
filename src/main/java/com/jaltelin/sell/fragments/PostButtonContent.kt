/*
 * Composable button whose click opens the location picker for the page and whose label comes from
 * the location string resource.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.jaltelin.R

// Button that opens the location picker, drawn in the theme's primary and surface colours.
internal class PostButtonContent(
    private val page: PostOtherItemsPage,
) {
    @androidx.compose.runtime.Composable
    operator fun invoke() {
        // OpenLocationPicker implements Function0, so the object itself serves as the click
        // handler.
        Button(
            onClick = OpenLocationPicker(page),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.surface
            )
        ) {
            Text(stringResource(R.string.location))
        }
    }
}
