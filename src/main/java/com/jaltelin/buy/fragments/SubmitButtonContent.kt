/*
 * Lays out a single submit label, centered, for use inside a button's Row-scoped content slot.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jaltelin.R

/** Submit button content to be aligned horizontally in the center */
@Composable
internal fun RowScope.SubmitButtonContent() {
    Box(modifier = Modifier.fillMaxWidth()) {
        // Centering comes from this Column's horizontal alignment. The full-width Box and Column
        // let it center across the caller's whole row instead of hugging the text.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxWidth()
        ) {
            // The Row wraps only the text, so it keeps its natural width for the Column to center.
            Row {
                Text(
                    text = stringResource(id = R.string.submit),
                    style = MaterialTheme.typography.displayLarge
                )
            }
        }
    }
}
