package com.jaltelin.utils

import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import kotlin.jvm.internal.Lambda

internal class CameraSnackbarHost : Lambda<Unit>(3) {
    @Composable
    operator fun invoke(it: SnackbarHostState) {
        // Every message queued in the given host state is drawn by redSnackbar instead of the default
        // snackbar.
        SnackbarHost(
            hostState = it,
            snackbar = CameraActivitySingletons.redSnackbar
        )
    }

    companion object {
        @JvmField
        val INSTANCE = CameraSnackbarHost()
    }
}
