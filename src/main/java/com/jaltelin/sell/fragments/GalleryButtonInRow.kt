/*
 * Draws the gallery button for a Row, weighted through the RowScope passed in; placed beside
 * CameraButtonInRow, where both use weight 0.5, each takes half the row's free width.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.jaltelin.R

/**
 * scope has to come from the enclosing Row, since the weight modifier is only resolvable there.
 */
internal class GalleryButtonInRow(
    private val scope: RowScope,
    private val page: PostHomePage
) {
    @Composable
    fun invoke() {
        val colors: ButtonColors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.surface
        )
        Button(
            onClick = { page.choosePhotoFromGallery() },
            modifier = with(scope) { Modifier.weight(0.5f) },
            colors = colors
        ) { Text(text = stringResource(id = R.string.photo_strip_gallery_title)) }
    }
}
