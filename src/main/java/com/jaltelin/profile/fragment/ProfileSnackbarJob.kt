package com.jaltelin.profile.fragment

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.State

/**
 * Shows the current snackbar text on the scaffold; suspends until the snackbar is dismissed.
 */
internal class ProfileSnackbarJob(
    private val scaffoldState: ScaffoldState,
    private val state: State<String?>,
) {
    suspend operator fun invoke() {
        scaffoldState.snackbarHostState.showSnackbar(state.value ?: "")
    }
}
