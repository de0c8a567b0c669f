/*
 * Builds the inside of a make-offer button as a composable lambda with a RowScope receiver, so it
 * fits a row-scoped content slot such as a Compose Button's content parameter. A full-width box
 * holds a centered row with a white icon, a small gap and the label.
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
 * Held as a lambda property, not a composable function, so callers pass it by reference; its body
 * uses no RowScope members.
 */
val MakeOfferButtonContent: @Composable RowScope.() -> Unit = {
    Box(
        modifier = Modifier.fillMaxWidth()
    )
    {
        // The box and this row both fill the width, so Arrangement.Center centers icon and label
        // across the whole button.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_make_offer_24),
                contentDescription = stringResource(id = R.string.product_make_offer),
                tint = white
            )
            // The gap between icon and label is taken from the shared grid spacing in Dimensions.
            Spacer(Modifier.width(Dimensions.grid_0_5))
            Text(
                text = stringResource(id = R.string.product_make_offer),
                style = MaterialTheme.typography.displayLarge
            )
        }
    }
}
