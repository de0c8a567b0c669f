/*
 * Draws a half-width camera button for the yard sale photo row; pressing it hands straight to the
 * page's camera flow.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Takes the RowScope because Modifier.weight exists only inside a Row's scope.
 */
class PostYardCameraButton(private val scope: RowScope, private val page: PostYardPage) {
    @Composable
    fun Content() {
        // The content slot is empty, so the button shows no label or icon; it pairs the background
        // colour with surface-coloured content.
        Button(
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.background,
                contentColor = MaterialTheme.colorScheme.surface
            ), onClick = {
                page.takePhotoFromCamera()
            }, modifier = scope.run { Modifier
                .weight(0.5f)
        }) {}
    }
}
