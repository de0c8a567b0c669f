/*
 * Draws a contact photo by loading the image at the given path with Coil and showing the app
 * launcher icon as a placeholder until the load finishes.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.jaltelin.R

private class ContactPhotoContent(
    private val path: String
) : @Composable () -> Unit {
    /**
     * The placeholder appears with no fade, because crossfade is off. FillBounds stretches the
     * picture to fill the whole area and does not keep its aspect ratio.
     */
    @Composable
    override fun invoke() = Image(
        rememberAsyncImagePainter(
            ImageRequest.Builder(LocalContext.current)
                .data(path)
                .crossfade(false)
                .placeholder(R.mipmap.ic_launcher)
                .build()
        ),
        "Contact profile picture",
        Modifier.fillMaxSize(),
        contentScale = ContentScale.FillBounds
    )
}
