/*
 * Renders an unlabeled Compose button that forwards each click to the page's
 * choosePhotoFromGallery, styled like CameraOnlyButton with a background-colored container and
 * surface-colored content.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

class GalleryOnlyButton(private val page: PostYardPage) {
    @Composable
    fun Content() {
        Button(
            onClick = {
            page.choosePhotoFromGallery()
        }, colors = ButtonDefaults.buttonColors(containerColor =
            MaterialTheme.colorScheme.background, contentColor =
            MaterialTheme.colorScheme.surface
        )
        ){}
    }
}
