/*
 * A composable snackbar that draws the given data on a background colour read from a State, so a
 * colour change triggers recomposition.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

class SnackbarContent(private val colorState: State<Color>) {

    @Composable
    operator fun invoke(data: SnackbarData) {
        Snackbar(
            snackbarData = data,
            backgroundColor = colorState.value
        )
    }
}
