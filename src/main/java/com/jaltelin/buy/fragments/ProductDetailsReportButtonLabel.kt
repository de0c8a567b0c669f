/*
 * Holds a RowScope composable lambda that draws an icon beside a report label, centered across the
 * full width; the layout matches the delete label, but the icon takes the theme's secondary color
 * instead of fixed white.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.jaltelin.R
import com.jaltelin.composeui.Dimensions

internal object ProductDetailsReportButtonLabel {
  val content: @Composable RowScope.() -> Unit = {
    Box(modifier = Modifier.fillMaxWidth()) { Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
        Icon(painter = painterResource(id = R.drawable.ic_baseline_emoji_flags_24), contentDescription = stringResource(id = R.string.product_share), tint = MaterialTheme.colorScheme.secondary)
        // A Spacer with no size gets grid_0_5 of padding on each side, so the gap between icon and
        // text is twice grid_0_5, double the delete label's gap.
        Spacer(modifier = Modifier.padding(horizontal = Dimensions.grid_0_5))
        Text(text = stringResource(id = R.string.report), textAlign = TextAlign.Center, style = MaterialTheme.typography.displayLarge) } }
  }
}
