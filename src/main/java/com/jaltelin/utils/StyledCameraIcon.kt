package com.jaltelin.utils

import androidx.compose.runtime.Composable
import com.jaltelin.composeui.SlideShowStyle
import kotlin.jvm.internal.Lambda

/**
 * Holds no state, so one shared instance is reused; it only wraps cameraIcon in SlideShowStyle.
 */
internal class StyledCameraIcon : Lambda<Unit>(2) {
    @Composable
    operator fun invoke() {
        SlideShowStyle(
            content = CameraActivitySingletons.cameraIcon
        )
    }

    companion object {
        @JvmField
        val INSTANCE = StyledCameraIcon()
    }
}
