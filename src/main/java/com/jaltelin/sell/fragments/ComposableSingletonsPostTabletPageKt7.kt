/*
 * Holds a composable lambda, callable only as Row content, that shows the product_post string as a
 * start-aligned heading in the current MaterialTheme's displayLarge style.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.jaltelin.R

/**
 * The body never uses its RowScope receiver, so the suppression silences that warning; the
 * receiver still ties callers to a Row.
 */
@Suppress("UnusedReceiverParameter", "ObjectPropertyNaming")
internal val ComposableSingletonsPostTabletPageKt7: @Composable RowScope.() -> Unit = {
    Box {
        Row(horizontalArrangement = Arrangement.Start) {
            Text(
                text = stringResource(id = R.string.product_post),
                style = MaterialTheme.typography.displayLarge,
            )
        }
    }
}
