/*
 * Draws a contact picture loaded asynchronously from imagePath, filling all available space and
 * stretching to fit its bounds.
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

private class PostMobilePageContactImage(private val imagePath: String) {
    @Composable
    fun invoke() {
        // Coil builds the request with the current composition's context; the launcher icon shows
        // until the load finishes, and crossfade is off so the picture appears without fading.
        val painter = rememberAsyncImagePainter(ImageRequest.Builder(LocalContext.current).data(imagePath).crossfade(false).placeholder(R.mipmap.ic_launcher).build())
        Image(
            painter = painter,
            contentDescription = "Contact profile picture",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
    }

}
