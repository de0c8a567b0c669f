/*
 * Renders a take-photo label as one composable: a Box wraps a start-aligned Row that holds a
 * single Text in the theme's displayLarge style.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jaltelin.R

internal object ComposableSingletonsPostHomePageKt1 {
    @Composable
    fun invoke(rowScope: RowScope) {
        Box(
            Modifier
        ) {
            Row(
                horizontalArrangement = Arrangement.Start
            ) {
                // The label is looked up from string resources during composition, so it follows
                // the device locale.
                Text(
                    stringResource(R.string.take_photo),
                    style = MaterialTheme.typography.displayLarge
                )
            }
        }
    }
}
