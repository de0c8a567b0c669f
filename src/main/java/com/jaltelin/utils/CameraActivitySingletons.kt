package com.jaltelin.utils

import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable

/**
 * The camera screen's shared composable lambdas: the red snackbar and the camera, delete, edit and
 * done icons.
 */
internal object CameraActivitySingletons {
    val `lambda-1`: @Composable (SnackbarData) -> Unit = { CameraActivityLambda1.INSTANCE(it) }
    val `lambda-3`: @Composable () -> Unit = { CameraActivityLambda3.INSTANCE() }
    val `lambda-7`: @Composable () -> Unit = { CameraActivityLambda6.INSTANCE() }
    val `lambda-9`: @Composable () -> Unit = { CameraActivityLambda10.INSTANCE() }
    val `lambda-11`: @Composable () -> Unit = { CameraActivityLambda12.INSTANCE() }
}
