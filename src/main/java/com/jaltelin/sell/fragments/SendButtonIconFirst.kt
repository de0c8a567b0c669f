/*
 * Draws a Material down-arrow icon tinted grey. Its accessibility description comes from the
 * send_button_label string, and because it is a plain composable lambda it can be passed into any
 * icon slot.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.jaltelin.R
import com.jaltelin.composeui.grey

internal val SendButtonIconFirst: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.KeyboardArrowDown,
        contentDescription = stringResource(id = R.string.send_button_label),
        tint = grey,
    )
}
