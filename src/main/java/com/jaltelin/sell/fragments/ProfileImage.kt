/*
 * Composable that draws the image at path through Coil, filling its parent.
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

class ProfileImage(private val path: String) {
    @Composable
    operator fun invoke() {
        // The launcher icon shows until loading finishes, with no fade, and FillBounds stretches
        // the image to the box, ignoring its aspect ratio.
        Image(
            painter = rememberAsyncImagePainter(ImageRequest.Builder(LocalContext.current).data(path).crossfade(false).placeholder(R.mipmap.ic_launcher).build()),
            contentDescription = "Contact profile picture",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
    }
}
