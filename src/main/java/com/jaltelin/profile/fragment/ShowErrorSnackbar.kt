package com.jaltelin.profile.fragment

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.runtime.State

/**
 * Shows the current snackbar text on the scaffold's host with an
 * indefinite duration.
 */
internal suspend fun showErrorSnackbar(
    scaffoldState: ScaffoldState,
    textSnackbar: State<String>
) {
    // Read once, so later text changes don't reach a snackbar already shown.
    val text = textSnackbar.value
    // With Indefinite duration this suspends until the snackbar is dismissed.
    scaffoldState.snackbarHostState.showSnackbar(
        message = text,
        duration = SnackbarDuration.Indefinite)
}
