/*
 * Provides the content of a button as a composable lambda with a RowScope receiver, so it can fill
 * a row slot, though the body never uses that scope. The body shows one localized take_photo label
 * in displayLarge style, nested inside a Box of fixed width Dimensions.grid_30.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.jaltelin.R
import com.jaltelin.composeui.Dimensions

// Content of the "take photo" button.
internal val TakePhotoButtonContent: @Composable RowScope.() -> Unit = {
    Box(
        modifier = Modifier
            .width(Dimensions.grid_30),
    ) {
        // The column fills the box width and centers its children horizontally, so the label sits
        // in the middle of the fixed width.
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This row only wraps its text, so Arrangement.Start has no spare space to place.
            Row(
                horizontalArrangement = Arrangement.Start,
            ) {
                Text(
                    text = stringResource(id = R.string.take_photo),
                    style = MaterialTheme.typography.displayLarge,
                )
            }
        }
    }
}
