/*
 * Shows the select_photo string in the theme's displayLarge style, wrapped in a Box and a
 * start-arranged Row; as a RowScope extension it can only be called inside a Row's content.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jaltelin.R

@Composable
internal fun RowScope.PostOtherItemsSelectPhotoLabel() {
  // A plain Modifier gives the Box no size of its own, so it wraps the text.
  Box(modifier = Modifier) {
    Row(horizontalArrangement = Arrangement.Start) {
      Text(
        text = stringResource(id = R.string.select_photo),
        style = MaterialTheme.typography.displayLarge,
      )
    }
  }
}
