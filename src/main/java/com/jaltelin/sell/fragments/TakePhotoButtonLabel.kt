/*
 * Builds a button label that centres the take_photo string, in displayLarge style, inside a Box of
 * fixed width Dimensions.grid_30. The Column fills that width and centres its Row, so the text
 * sits in the middle of the fixed box and not at its start.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jaltelin.R
import com.jaltelin.composeui.Dimensions

internal val TakePhotoButtonLabel: @Composable RowScope.() -> Unit = {
    Box(
        modifier = Modifier
            .width(Dimensions.grid_30)
            .then(androidx.compose.ui.Modifier),
    ) {
        // fillMaxWidth makes the Column as wide as the Box, which gives CenterHorizontally room to
        // centre the Row.
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
        ) {
            Row(
                modifier = Modifier
                    .then(androidx.compose.ui.Modifier),
            ) {
                Text(
                    text = stringResource(id = R.string.take_photo),
                    style = androidx.compose.material3.MaterialTheme.typography.displayLarge
                )
            }
        }
    }
}
