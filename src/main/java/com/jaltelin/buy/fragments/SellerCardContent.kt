/*
 * Draws the seller row shown inside the product details seller card. On the left is a cropped
 * square avatar, loaded asynchronously from the seller's photo URL or from a bundled drawable. On
 * the right is a column of matching height that vertically centres the seller name from the page's
 * view model.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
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
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.textCurrencyStyle

internal class SellerCardContent(private val page: ProductDetailsPage) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    Row(
      modifier = Modifier.Companion.padding(Dimensions.grid_1),
      horizontalArrangement = Arrangement.Start
    ) {
      // The photo URL is used only when it is non-null and non-empty. A missing seller, a missing
      // product or an empty URL all fall back to the avatar drawable. The same drawable appears as
      // the placeholder while a URL loads, and crossfade is off.
      Image(
        painter = rememberAsyncImagePainter(
          ImageRequest.Builder(LocalContext.current)
            .data(
              if (page.mProductDetailViewModel.product?.seller?.photoUrl != null && page.mProductDetailViewModel.product?.seller?.photoUrl?.isNotEmpty() == true)
                page.mProductDetailViewModel.product?.seller?.photoUrl
              else
                R.drawable.avatar
            )
            .crossfade(false)
            .placeholder(R.drawable.avatar)
            .build()
        ),
        contentDescription = "Contact profile picture",
        modifier = Modifier.Companion.size(Dimensions.grid_10),
        contentScale = ContentScale.Companion.Crop
      )
      // The column's height matches the image's grid_10 size and its content is centred, so the
      // name lines up with the middle of the avatar.
      Column(
        modifier = Modifier.Companion
          .height(Dimensions.grid_10)
          .padding(Dimensions.grid_1),
        verticalArrangement = Arrangement.Center
      ) {
        Text(
          text = page.mProductDetailViewModel.getSellerName().toString(),
          textAlign = TextAlign.Companion.Center,
          style = textCurrencyStyle().displayLarge
        )
      }
    }
  }
}
