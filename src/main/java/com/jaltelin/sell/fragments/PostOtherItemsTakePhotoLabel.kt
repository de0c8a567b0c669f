/*
 * Shows the take_photo string in the theme's displayLarge style as a fixed-width label, centered
 * horizontally within that width; as a RowScope extension it can only be called inside a Row's
 * content.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jaltelin.R
import com.jaltelin.composeui.Dimensions

@Composable
internal fun RowScope.PostOtherItemsTakePhotoLabel() {
  // The fixed width keeps the label the same width whatever text the resource holds.
  Box(modifier = Modifier.width(Dimensions.grid_30)) {
    // Filling the Box's width gives CenterHorizontally room to center the Row inside grid_30.
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
      Row(horizontalArrangement = Arrangement.Start) {
        Text(
          text = stringResource(id = R.string.take_photo),
          style = MaterialTheme.typography.displayLarge,
        )
      }
    }
  }
}
