/*
 * Renders the take-photo label, a localized string in the theme's displayLarge style,
 * start-aligned in a Row inside a Box; the RowScope receiver limits calls to Row content slots.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jaltelin.R

/** Content of the take-photo button on the yard page. */
@Composable
internal fun RowScope.TakePhotoButtonContent() {
    Box {
        Row(
            horizontalArrangement = Arrangement.Start,
        ) {
            // The style reads material3 typography, so it follows whichever material3 theme
            // encloses this content.
            Text(
                text = stringResource(id = R.string.take_photo),
                style = MaterialTheme.typography.displayLarge,
            )
        }
    }
}
