/*
 * Holds a composable lambda with a RowScope receiver that draws a delete icon and a label,
 * centered across the full available width, for any slot that expects row-scoped content.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.White

internal object ProductDetailsDeleteButtonLabel {
  /**
   * The RowScope receiver goes unused inside; the Box fills the caller's width, so the inner Row's
   * Center arrangement centers the icon-and-text pair rather than packing it at the start.
   */
  val content: @Composable RowScope.() -> Unit = {
    Box(modifier = Modifier.fillMaxWidth()) { Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
        Icon(painter = painterResource(id = R.drawable.ic_delete), contentDescription = stringResource(id = R.string.delete_product), tint = White)
        Spacer(Modifier.width(Dimensions.grid_0_5))
        Text(text = stringResource(id = R.string.delete_product), style = MaterialTheme.typography.displayLarge) } }
  }
}
