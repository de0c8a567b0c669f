/*
 * Exposes a row-scoped composable value that forwards its RowScope to PostMobilePage1, which draws
 * the localized take-photo label in the theme's displayLarge style.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.jaltelin.R

/**
 * As a top-level val this lambda is built once, so every caller that passes it, such as button
 * content, gets the same instance.
 */
internal val ComposableSingletonsPostMobilePage1: @Composable (RowScope) -> Unit =
    { PostMobilePage1(it) }

// Button content: the "take photo" label inside a box and a row.
@Composable
internal fun PostMobilePage1(rowScope: RowScope) { with(rowScope) {
  Box {
    Row(horizontalArrangement = Arrangement.Start) {
      // The label is read from string resources at composition, so it follows the device's current
      // locale.
      Text(
          stringResource(R.string.take_photo),
          style = MaterialTheme.typography.displayLarge,
      )
    }
  }
}}
