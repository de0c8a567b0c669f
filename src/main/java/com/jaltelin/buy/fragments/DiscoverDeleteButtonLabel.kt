/*
 * Draws a centered delete label in one full-width row: a white delete icon, a half-grid gap and
 * the localized delete-product text in displayLarge style. Like the current-location label, it is
 * an invoke operator on RowScope, so it needs a RowScope receiver such as a button's content
 * lambda.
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
import com.jaltelin.composeui.white

internal object DiscoverDeleteButtonLabel {
    @Composable
    operator fun RowScope.invoke() {
        Box(
            Modifier.fillMaxWidth()
        ) {
            Row(
                Modifier.fillMaxWidth(),
                Arrangement.Center
            ) {
                // The content description reuses the visible label string, and the tint is a fixed
                // white that does not come from the theme.
                Icon(
                    modifier = Modifier,
                    painter = painterResource(id  = R.drawable.ic_delete),
                    contentDescription = stringResource(id = R.string.delete_product),
                    tint = white
                )
                // The gap between icon and text comes from the shared Dimensions grid.
                Spacer(modifier = Modifier.width(Dimensions.grid_0_5))
                Text(
                    text = stringResource(id = R.string.delete_product),
                    style = MaterialTheme.typography.displayLarge
                )
            }
        }
    }
}
