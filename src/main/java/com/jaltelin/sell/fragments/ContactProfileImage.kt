package com.jaltelin.sell.fragments

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.google.android.gms.internal.clearcut.a_2
import com.jaltelin.R

class ContactProfileImage(private val imageUrl: String) {

    @Composable
    operator fun invoke() {
        // The painter is remembered across recompositions and loads asynchronously. FillBounds
        // stretches the picture to fill the whole area and ignores its aspect ratio.
        Image(
            painter = rememberAsyncImagePainter(
                a_2.g(ImageRequest.Builder(LocalContext.current), imageUrl, false, R.mipmap.ic_launcher)
            ),
            contentDescription = "Contact profile picture",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
    }
}
