/*
 * Holds a composable lambda with a RowScope receiver, the shape a Material button's content slot
 * takes, that shows the localized product-change text in the display-large style.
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

/** Button content showing the "change" label. */
internal object ProductChangeButtonLabel {
    /**
     * Kept as a property holding a lambda, so it can be passed as-is wherever RowScope content is
     * expected.
     */
    val content: @Composable RowScope.() -> Unit = {
        Box(modifier = Modifier) {
            // Centers the text vertically and places it at the row's start edge.
            Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                Text(stringResource(R.string.product_change), style = MaterialTheme.typography.displayLarge)
            }
        }
    }
}
