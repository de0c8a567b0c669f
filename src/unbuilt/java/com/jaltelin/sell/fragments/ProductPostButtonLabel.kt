/*
 * Exposes ProductPostButtonLabel as a top-level RowScope lambda for a button slot, drawing the
 * product_post string in displayLarge text.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jaltelin.R

internal val ProductPostButtonLabel: @Composable RowScope.() -> Unit = {
    Box(
        modifier = Modifier
            .then(androidx.compose.ui.Modifier),
    ) {
        // The bare Modifier chain on the Box adds nothing, and this Row keeps the default Start
        // and Top placement.
        Row {
            Text(
                text = stringResource(id = R.string.product_post),
                style = androidx.compose.material3.MaterialTheme.typography.displayLarge
            )
        }
    }
}
