/*
 * Draws the snackbar message it is given on a fixed red background instead of the default color.
 * The class holds no state, so INSTANCE is shared.
 */
package com.jaltelin.utils

import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import kotlin.jvm.internal.Lambda

internal class CameraRedSnackbar : Lambda<Unit>(3) {
    @Composable
    operator fun invoke(data: SnackbarData) {
        Snackbar(snackbarData = data, backgroundColor = Color.Red)
    }

    companion object {
        @JvmField
        val INSTANCE = CameraRedSnackbar()
    }
}
