/*
 * Supplies a fixed button label, the product_post string in the theme's displayLarge style, nested
 * in a Box and a Row that is centred vertically and starts at the leading edge.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.jaltelin.R

/** Button content showing the "post" label. */
internal object ProductPostButtonLabel {
    /**
     * It is typed as a RowScope extension so it fits a Material button's content parameter, though
     * nothing inside uses that receiver.
     */
    val content: @Composable RowScope.() -> Unit = {
        Box(modifier = Modifier) {
            Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                Text(stringResource(R.string.product_post), style = MaterialTheme.typography.displayLarge)
            }
        }
    }
}
