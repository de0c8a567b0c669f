/*
 * Snackbar host content that draws each snackbar through SnackbarContent, so every snackbar from
 * the host state uses the colour held in the given state.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

class SnackbarHostContent(private val colorState: State<Color>) {

    @Composable
    operator fun invoke(snackbarHostState: SnackbarHostState) {
        SnackbarHost(hostState = snackbarHostState) { data ->
            SnackbarContent(colorState)(data)
        }
    }
}
