package com.jaltelin.utils

import androidx.compose.runtime.Composable
import com.jaltelin.composeui.SlideShowStyle
import kotlin.jvm.internal.Lambda

/**
 * Holds no state, so one shared instance is reused; it only wraps deleteIcon in SlideShowStyle.
 */
internal class StyledDeleteIcon : Lambda<Unit>(2) {
    @Composable
    operator fun invoke() {
        SlideShowStyle(
            content = CameraActivitySingletons.deleteIcon
        )
    }

    companion object {
        @JvmField
        val INSTANCE = StyledDeleteIcon()
    }
}
