/*
 * Camera button like the weighted variant, but with no row scope or modifier, so it takes its own
 * natural width. It uses primary and surface theme colours, and its content is a shared composable
 * lambda.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

class CameraWideButton(private val page: PostOtherItemsPage) {

    @Composable
    operator fun invoke() {
        val buttonColors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.surface
        )
        Button(
            onClick = { page.takePhotoFromCamera() },
            colors = buttonColors,
            content = `ComposableSingletons$PostOtherItemsPageKt`.`lambda-3`
        )
    }
}
