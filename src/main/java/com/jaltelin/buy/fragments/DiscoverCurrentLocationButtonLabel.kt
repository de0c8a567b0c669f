/*
 * Draws the localized get-current-location string in Material3 displayLarge style, centered across
 * the full available width, for use as Row-scoped content such as a button label. It takes no
 * parameters and holds no state.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jaltelin.R

internal object DiscoverCurrentLocationButtonLabel {

    @Composable
    operator fun RowScope.invoke() {
        Box(
            Modifier.fillMaxWidth()
        ) {
            // Centering happens here: the Column spans the full width and centers its child Row,
            // which wraps the text, so the Row's Start arrangement has no visible effect.
            Column(
                Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(horizontalArrangement = Arrangement.Start) {
                    Text(
                        text = stringResource(id = R.string.location_get_current_location),
                        style = MaterialTheme.typography.displayLarge
                    )
                }
            }
        }
    }
}
