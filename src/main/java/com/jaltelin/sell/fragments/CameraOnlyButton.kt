/*
 * Renders an unlabeled Compose button that asks the owning PostYardPage to take a photo from the
 * camera on each click, using theme background and surface colors.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

class CameraOnlyButton(private val page: PostYardPage) {
    @Composable
    fun Content() {
        Button(
            onClick = {
            page.takePhotoFromCamera()
        }, colors = ButtonDefaults.buttonColors(containerColor =
        MaterialTheme.colorScheme.background, contentColor =
        MaterialTheme.colorScheme.surface
        )) {}
    }
}
