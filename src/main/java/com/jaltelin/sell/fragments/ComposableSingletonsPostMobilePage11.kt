/*
 * Supplies a second shared composable that draws the same grey down-arrow icon, again described to
 * accessibility services by the send button label string.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.jaltelin.R
import com.jaltelin.composeui.grey

/**
 * As a top-level val this is created once, so each use shares one lambda object.
 */
internal val ComposableSingletonsPostMobilePage11: @Composable () -> Unit =
    { PostMobilePage11() }

@Composable
internal fun PostMobilePage11() =
  Icon(
    Icons.Default.KeyboardArrowDown,
    stringResource(R.string.send_button_label),
    tint = grey,
  )
