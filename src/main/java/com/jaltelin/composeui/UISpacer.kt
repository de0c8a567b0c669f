/*
 * Inserts blank space sized by grid padding.
 */
package com.jaltelin.composeui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun UISpacer(modifier: Modifier = Modifier) {
    // Padding comes after the caller's modifier, so with the default Modifier, 8.dp on each side
    // makes the spacer 16.dp wide and 16.dp tall.
    Spacer(
        modifier = modifier.padding(Dimensions.grid_1)
    )
}

@Preview(name = "UI Spacer Preview", showBackground = true)
@Composable
fun DefaultPreview() {
        MaterialTheme {
            UISpacer()
        }
}
