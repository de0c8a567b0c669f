/*
 * Supplies a LazyItemScope composable that emits only an empty vertical gap of
 * Dimensions.grid_1_5, usable as a separator item in a lazy list.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.jaltelin.composeui.Dimensions

internal object ProductDetailsItemSpacer {
  val content: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(Dimensions.grid_1_5))
  }
}
