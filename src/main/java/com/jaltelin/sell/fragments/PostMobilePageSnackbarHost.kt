/*
 * Renders the snackbars of a given host state, painting each with the background color held in
 * colorState.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

private class PostMobilePageSnackbarHost(private val colorState: State<Color>) {
    @Composable
    fun invoke(it: SnackbarHostState) {
        // Reading colorState.value inside the lambda makes a color change restyle the snackbar on
        // recomposition.
        SnackbarHost(
            hostState = it,
            snackbar = { data ->
                Snackbar(
                    snackbarData = data,
                    backgroundColor = colorState.value
                )
            }
        )
    }
}
