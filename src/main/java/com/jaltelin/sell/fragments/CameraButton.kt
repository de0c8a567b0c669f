/*
 * Draws one Material 3 button, filled with the theme's primary color and labelled from a string
 * resource, that asks the owning page to take a photo with the camera.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.jaltelin.R

internal class CameraButton(
    private val page: PostHomePage
) {
    /**
     * Reads MaterialTheme and string resources, so it must be called during composition.
     */
    @Composable
    fun invoke() {
        Button(
            onClick = { page.takePhotoFromCamera() },
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.surface
            )
        ) { Text(text = stringResource(id = R.string.photo_strip_camera_title)) }
    }
}
