/*
 * Draws a Material 3 button with primary and surface colors whose click runs
 * PostTabletPageGalleryAction2 on the page. With no RowScope or modifier it keeps the button's
 * default size, and its label is lambda4.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

internal class PostTabletPageGalleryButton2(
    private val page: PostTabletPage,
) {

    @Composable
    operator fun invoke() {
        Button(
            onClick = PostTabletPageGalleryAction2(page),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.surface),
            content = ComposableSingletonsPostTabletPage.lambda4)
    }

}
