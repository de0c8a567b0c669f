/*
 * Draws a Material 3 button with primary-coloured fill and surface-coloured content that runs
 * GalleryBoxAction, and so the page's gallery picker, on click. No modifier is passed, so size and
 * placement come from the surrounding layout.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * Gallery button with the default modifier.
 */
class GalleryBoxButton(
    private val page: PostMobilePage
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Button(
            onClick = GalleryBoxAction(page),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.surface
            )
        ) {
            GalleryButtonLabel2()
        }
    }
}
