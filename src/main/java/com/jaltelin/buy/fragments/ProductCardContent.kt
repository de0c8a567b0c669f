/*
 * Draws a product card body: a fixed-size, center-cropped image loaded asynchronously from the
 * product's first image URL, beside its title, which is vertically centered in a padded column. A
 * null product or title shows an empty title.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.jaltelin.R
import com.jaltelin.common.model.Product
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.textTitleStyle

/** Row with the product's picture and its title. */
@Composable
internal fun ProductCardContent(product: Product?) {
  Row(modifier = Modifier.padding(Dimensions.grid_1)) {
    // The launcher icon is shown as a placeholder while loading, and crossfade is off, so the
    // loaded picture replaces it without animation.
    val painter = rememberAsyncImagePainter(
      ImageRequest.Builder(LocalContext.current)
        .data(product?.imageUrl1)
        .crossfade(false)
        .placeholder(R.mipmap.ic_launcher)
        .build()
    )
    Image(
      painter,
      "Contact profile picture",
      Modifier.size(Dimensions.grid_8),
      contentScale = ContentScale.Crop
    )
    Column(
      modifier = Modifier.padding(horizontal = Dimensions.grid_1),
      verticalArrangement = Arrangement.Center
    ) {
      // orEmpty turns a null product or null title into an empty string, so Text always gets a
      // value.
      Text(
        text = product?.title.orEmpty(),
        textAlign = TextAlign.Start,
        style = textTitleStyle().headlineMedium
      )
    }
  }
}
