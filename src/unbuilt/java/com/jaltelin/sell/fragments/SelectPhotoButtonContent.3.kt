/*
 * Shows the select_photo string as displayLarge text inside a Box and Row with no modifiers, so
 * the whole composable takes the size of the text.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jaltelin.R

@Composable
internal fun RowScope.SelectPhotoButtonContent() {
  Box(
  ) {
    Row() {
      Text(
        text = stringResource(id = R.string.select_photo),
        style = MaterialTheme.typography.displayLarge,
      )
    }
  }
}
