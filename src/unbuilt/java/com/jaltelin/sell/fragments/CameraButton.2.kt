/*
 * Material 3 button that asks the page to take a photo with the camera. It fills with the theme's
 * primary colour and draws its content in the surface colour. It needs the enclosing RowScope
 * because weight is only available there.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class CameraButton(
    private val scope: RowScope,
    private val page: PostOtherItemsPage,
) {

    @Composable
    operator fun invoke() {
        val buttonColors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.surface
        )
        // A weight of 0.5 gives this button a share of the row's spare width in proportion to the
        // weights of its siblings.
        val buttonModifier = with(scope) { Modifier.weight(0.5f) }
        Button(
            onClick = { page.takePhotoFromCamera() },
            modifier = buttonModifier,
            colors = buttonColors,
            content = ComposableSingletons.PostOtherItemsPageKt.getLambda1()
        )
    }
}
