/*
 * Renders snackbars from the given SnackbarHostState and draws each one through
 * PostYardPageSnackbarItem. That way every snackbar's background follows the colour held in
 * snackbarState.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

class PostYardPageSnackbarHost(private val snackbarState: State<Color>) {
    @Composable
    operator fun invoke(it: SnackbarHostState) {
        SnackbarHost(
            hostState = it,
            snackbar = { data ->
                PostYardPageSnackbarItem(snackbarState)(data)
            }
        )
    }
}
