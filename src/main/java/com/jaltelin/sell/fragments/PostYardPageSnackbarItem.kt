/*
 * Draws one snackbar from the supplied data and reads its background colour from snackbarState
 * during composition. Because the State is read there, a change to that colour recomposes and
 * recolours the snackbar.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

class PostYardPageSnackbarItem(
    private val snackbarState: State<Color>,
) {
    @Composable
    operator fun invoke(data: SnackbarData) {
        val snackbarColor = snackbarState.value
        Snackbar(snackbarData = data, backgroundColor = snackbarColor)
    }
}
