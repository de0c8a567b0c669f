/*
 * Provides a button label lambda that shows the select_photo string in displayLarge text, wrapped
 * in a Box and a Row.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jaltelin.R

internal val SelectPhotoButtonLabel: @Composable RowScope.() -> Unit = {
    Box(
        modifier = Modifier
            .then(androidx.compose.ui.Modifier),
    ) {
        // Chaining the bare Modifier adds nothing, so the Box wraps its content, and this Row
        // keeps the default Start and Top placement.
        Row {
            Text(
                text = stringResource(id = R.string.select_photo),
                style = androidx.compose.material3.MaterialTheme.typography.displayLarge
            )
        }
    }
}
