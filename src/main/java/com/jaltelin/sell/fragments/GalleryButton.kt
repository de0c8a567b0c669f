/*
 * Draws a Material 3 button in the theme's primary color, labelled from a string resource, that
 * asks the owning page to pick a photo from the gallery.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.jaltelin.R

internal class GalleryButton(
    private val page: PostHomePage
) {
    /**
     * Reads MaterialTheme and string resources, so it only runs inside composition.
     */
    @Composable
    fun invoke() {
        Button(
            onClick = { page.choosePhotoFromGallery() },
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.surface
            )
        ) { Text(text = stringResource(id = R.string.photo_strip_gallery_title)) }
    }
}
