/*
 * Renders a snackbar host whose snackbars take their background from colorState. The colour is
 * read during composition, so a change recomposes them.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

private class SnackbarHostContent(private val colorState: State<Color>) {
    @Composable
    fun Content(it: SnackbarHostState) {
        SnackbarHost(it) { data ->
            Snackbar(snackbarData = data, backgroundColor = colorState.value)
        }
    }
}
