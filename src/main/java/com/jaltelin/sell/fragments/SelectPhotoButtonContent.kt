/*
 * Draws the label of a select-photo button: the select_photo string in the theme's displayLarge
 * style. As a RowScope extension, it can only be called where a Row scope is the receiver, such as
 * a Material Button's content lambda.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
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

@Composable
fun RowScope.SelectPhotoButtonContent() {
    // Fixing the width at Dimensions.grid_30 keeps the label the same width whatever the text
    // length, so longer text wraps inside it.
    Box(
            modifier = Modifier
                .width(Dimensions.grid_30)
    ) {
        // Filling the box and centering horizontally puts the Row in the middle of that fixed
        // width.
        Column(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                    horizontalArrangement = Arrangement.Start
            ) {
                Text(
                        text = stringResource(R.string.select_photo),
                        style = MaterialTheme.typography.displayLarge
                )
            }
        }
    }

}
