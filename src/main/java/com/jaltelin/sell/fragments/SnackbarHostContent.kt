/*
 * Hosts snackbars, painting each one with the color held in colorState.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

class SnackbarHostContent(
    val colorState: State<Color>
) {
    @Composable
    operator fun invoke(hostState: SnackbarHostState) {
        // Reading colorState.value inside this composable lambda makes a color change recompose
        // the snackbar.
        SnackbarHost(hostState) { data ->
            Snackbar(data, backgroundColor = colorState.value)
        }
    }
}
