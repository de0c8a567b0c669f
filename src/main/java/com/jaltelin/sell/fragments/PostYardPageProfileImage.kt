/*
 * Composable that loads the image at uri with Coil, with crossfade turned off and the launcher
 * icon as the placeholder while loading. The image fills all available space and is stretched to
 * those bounds with FillBounds, so its aspect ratio is not kept.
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

class PostYardPageProfileImage(private val uri: String) {
    @Composable
    operator fun invoke() {
        Image(
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current).data(uri).crossfade(false).placeholder(R.mipmap.ic_launcher).build()
            ), contentDescription = "Contact profile picture",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
    }
}
