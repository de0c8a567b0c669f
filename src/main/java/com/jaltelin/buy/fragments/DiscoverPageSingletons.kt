package com.jaltelin.buy.fragments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jaltelin.R
import com.jaltelin.composeui.accent

/**
 * Same snackbar as ChooseUserPage's accent snackbar, so a colour change must be made in both.
 */
object DiscoverPageSingletons {

    // Snackbar shown with the accent background colour.
    internal val accentSnackbar: @Composable (SnackbarData) -> Unit =
        { data: SnackbarData ->
            Snackbar(snackbarData = data, backgroundColor = accent)
        }

    /** Label of the delete button */
    internal val deleteButtonLabel: @Composable RowScope.() -> Unit = { with(DiscoverDeleteButtonLabel) { invoke() } }

    /** Label of the location permission button */
    internal val locationPermissionButtonLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.location_permission_button), style = MaterialTheme.typography.displayLarge)
    }

    /** Label of the current location button */
    internal val currentLocationButtonLabel: @Composable RowScope.() -> Unit = { with(DiscoverCurrentLocationButtonLabel) { invoke() } }
}
