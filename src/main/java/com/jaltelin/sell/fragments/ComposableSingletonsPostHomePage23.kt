/*
 * Holds one composable lambda that draws a grey down-arrow icon.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jaltelin.R
import com.jaltelin.composeui.grey

internal object ComposableSingletonsPostHomePage23 {
    /**
     * The send-button label string is passed as the icon's content description, the text that
     * accessibility services read out for it.
     */
    @JvmField
    var lambda_5: @Composable () -> Unit = {
        Icon(
            Icons.Default.KeyboardArrowDown,
            stringResource(R.string.send_button_label),
            tint = grey
        )
    }
}
