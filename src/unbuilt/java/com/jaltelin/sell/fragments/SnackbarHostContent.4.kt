/*
 * Hosts snackbars for the given host state.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

private class SnackbarHostContent(
    private val colorState: State<Color>
) : @Composable (SnackbarHostState) -> Unit {
    @Composable
    override fun invoke(data: SnackbarHostState) = SnackbarHost(data) {
        // Each snackbar takes its background colour from colorState. The value is read during
        // composition, so a change to the colour recomposes the snackbar.
        Snackbar(it, backgroundColor = colorState.value)
    }
}
