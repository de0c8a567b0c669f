/*
 * Wraps the seller row in a full-width rounded card with one grid unit of horizontal padding,
 * placed below a one-grid spacer. The whole card surface is the click target and triggers
 * SellerClickAction for the same page.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.uiRoundedCornerShapeWithMediumRoundedCorners

internal class SellerCardItem(private val page: ProductDetailsPage) : @Composable (LazyItemScope) -> Unit {
  @Composable
  override fun invoke(item: LazyItemScope) {
    Spacer(modifier = Modifier.Companion.height(Dimensions.grid_1))
    // The click handler and the content object are both built from the page on every composition.
    // The card uses no border and has an elevation of half a grid unit.
    Card(
      modifier = Modifier.Companion
        .fillMaxWidth()
        .padding(horizontal = Dimensions.grid_1)
        .clickable(
          onClick = SellerClickAction(page)
        ),
      shape = uiRoundedCornerShapeWithMediumRoundedCorners(),
      border = null, elevation = Dimensions.grid_0_5,
      content = { SellerCardContent(page)() }
    )
  }
}
