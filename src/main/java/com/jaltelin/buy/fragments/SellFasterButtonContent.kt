/*
 * Builds the inside of a sell-faster button as a composable lambda with a RowScope receiver,
 * matching a row-scoped content slot such as a Compose Button's. A full-width box wraps a centered
 * row of a white icon, a small spacer and the label.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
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

/**
 * Kept as a lambda value so it can be handed straight to a content parameter; no RowScope members
 * are called inside.
 */
val SellFasterButtonContent: @Composable RowScope.() -> Unit = {
    Box(
        modifier = Modifier.fillMaxWidth()
    )
    {
        // Centering works only because the box and this row both take the full width.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_make_offer_24),
                contentDescription = stringResource(id = R.string.title_sell_faster),
                tint = white
            )
            // The spacing between icon and label comes from the shared grid values in Dimensions.
            Spacer(Modifier.width(Dimensions.grid_0_5))
            Text(
                text = stringResource(id = R.string.title_sell_faster),
                style = MaterialTheme.typography.displayLarge
            )
        }
    }
}
