/*
 * Holds a composable lambda that draws the filled down-arrow icon tinted grey.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.jaltelin.R
import com.jaltelin.composeui.grey

/** Grey drop-down arrow icon. */
internal object SendButtonIcon {
    /**
     * The send-button string is the icon's content description, which screen readers announce.
     */
    val content: @Composable () -> Unit = {
        Icon(Icons.Default.KeyboardArrowDown, stringResource(id = R.string.send_button_label), tint = grey)
    }
}
