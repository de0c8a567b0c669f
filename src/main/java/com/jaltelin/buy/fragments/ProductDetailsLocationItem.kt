/*
 * Draws the location section of a product details lazy list. It shows a localized heading, then
 * the city value read from the page's view model. Both texts are left-aligned, inset by one grid
 * unit, and each sits below a one-grid spacer.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.textSubTitleStyle
import com.jaltelin.composeui.textTitleStyle

internal class ProductDetailsLocationItem(private val page: ProductDetailsPage) : @Composable (LazyItemScope) -> Unit {
  @Composable
  override fun invoke(item: LazyItemScope) {
    Spacer(modifier = Modifier.Companion.height(Dimensions.grid_1))
    Text(
      text = stringResource(id = R.string.product_location),
      modifier = Modifier.Companion.padding(horizontal = Dimensions.grid_1),
      textAlign = TextAlign.Companion.Start,
      style = textTitleStyle().bodyMedium
    )
    // This value is read during composition. The toString call below turns whatever getCityState
    // returns into the displayed text.
    val cityState = page.mProductDetailViewModel.getCityState()
    Spacer(modifier = Modifier.Companion.height(Dimensions.grid_1))
    Text(
      text = cityState.toString(),
      modifier = Modifier.Companion.padding(horizontal = Dimensions.grid_1),
      textAlign = TextAlign.Companion.Start,
      style = textSubTitleStyle().displayLarge
    )
  }
}
