/*
 * Holds a Row-content composable lambda that shows the select_photo string as a displayLarge
 * heading from the current MaterialTheme, laid out like the product_post heading lambda.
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
 * The RowScope receiver goes unused in the body, which is why that warning is suppressed.
 */
@Suppress("UnusedReceiverParameter", "ObjectPropertyNaming")
internal val ComposableSingletonsPostTabletPageKt8: @Composable RowScope.() -> Unit = {
    Box {
        Row(horizontalArrangement = Arrangement.Start) {
            Text(
                text = stringResource(id = R.string.select_photo),
                style = MaterialTheme.typography.displayLarge,
            )
        }
    }
}
