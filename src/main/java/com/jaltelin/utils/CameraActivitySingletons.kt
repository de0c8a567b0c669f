package com.jaltelin.utils

import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable

/**
 * The camera screen's shared composable lambdas: the red snackbar and the camera, delete, edit and
 * done icons.
 */
internal object CameraActivitySingletons {
    val redSnackbar: @Composable (SnackbarData) -> Unit = { CameraRedSnackbar.INSTANCE(it) }
    val cameraIcon: @Composable () -> Unit = { CameraIcon.INSTANCE() }
    val deleteIcon: @Composable () -> Unit = { CameraDeleteIcon.INSTANCE() }
    val editIcon: @Composable () -> Unit = { CameraEditIcon.INSTANCE() }
    val doneIcon: @Composable () -> Unit = { CameraDoneIcon.INSTANCE() }
}
