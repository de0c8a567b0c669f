package com.jaltelin.buy.fragments

import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import com.jaltelin.composeui.accent

/**
 * Same snackbar as ChooseUserPage's lambda_1, so a colour change must be made in both.
 */
object `ComposableSingletons$DiscoverPageKt` {

    // Snackbar shown with the accent background colour.
    internal val lambda_1: @Composable (SnackbarData) -> Unit =
        { data: SnackbarData ->
            Snackbar(snackbarData = data, backgroundColor = accent)
        }
}
