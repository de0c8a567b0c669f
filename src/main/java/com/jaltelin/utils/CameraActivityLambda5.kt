package com.jaltelin.utils

import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import kotlin.jvm.internal.Lambda

internal class CameraActivityLambda5 : Lambda<Unit>(3) {
    @Composable
    operator fun invoke(it: SnackbarHostState) {
        // Every message queued in the given host state is drawn by lambda-1 instead of the default
        // snackbar.
        SnackbarHost(
            hostState = it,
            snackbar = CameraActivitySingletons.`lambda-1`
        )
    }

    companion object {
        @JvmField
        val INSTANCE = CameraActivityLambda5()
    }
}
