/*
 * Shows a profile picture that Coil loads asynchronously from a URL. The launcher icon is the
 * placeholder until the image arrives.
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

class ContactProfileImage(private val imageUrl: String) {

    @Composable
    operator fun invoke() {
        Image(
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current).data(imageUrl).crossfade(false).placeholder(R.mipmap.ic_launcher).build()
            ),
            contentDescription = "Contact profile picture",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
    }
}
