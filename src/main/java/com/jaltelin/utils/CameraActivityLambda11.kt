package com.jaltelin.utils

import androidx.compose.runtime.Composable
import com.jaltelin.composeui.SlideShowStyle
import kotlin.jvm.internal.Lambda

/**
 * Holds no state, so one shared instance is reused; it only wraps lambda-7 in SlideShowStyle.
 */
internal class CameraActivityLambda11 : Lambda<Unit>(2) {
    @Composable
    operator fun invoke() {
        SlideShowStyle(
            content = CameraActivitySingletons.`lambda-7`
        )
    }

    companion object {
        @JvmField
        val INSTANCE = CameraActivityLambda11()
    }
}
