/*
 * Renders each snackbar posted to the given host state with the default Material Snackbar, so
 * callers pass only the state.
 */
package com.jaltelin.buy.fragments

import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

/** Shows the snackbars of the given host state */
@Composable
internal fun SnackbarHostContent(snackbarHostState: SnackbarHostState) {
    SnackbarHost(snackbarHostState) { data ->
        Snackbar(snackbarData = data)
    }
}
