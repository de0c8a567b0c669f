/*
 * Draws the take_photo string in the theme's displayLarge style as a button label, and must be
 * called inside a Row scope. Unlike the select-photo label, it has no fixed width, so it takes the
 * width of its text.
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

@Composable
fun RowScope.TakePhotoButtonContent() {
    Box(
        modifier = Modifier
    ) {
        Row (
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = stringResource(R.string.take_photo),
                style = MaterialTheme.typography.displayLarge
            )
        }
    }
}
