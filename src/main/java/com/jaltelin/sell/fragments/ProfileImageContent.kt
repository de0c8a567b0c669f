/*
 * Shows the image at a path through Coil, loading it asynchronously into a painter that is
 * remembered across recompositions. The launcher icon stands in as a placeholder until loading
 * finishes.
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

private class ProfileImageContent(private val path: String) {
    @Composable
    fun Content() {
        val painter =
            rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(path)
                    .crossfade(false)
                    .placeholder(com.jaltelin.R.mipmap.ic_launcher)
                    .build()
            )
        // FillBounds stretches the image to fill its area, so its aspect ratio is not kept.
        Image(
            painter = painter,
            contentDescription = "Contact profile picture",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
    }
}
