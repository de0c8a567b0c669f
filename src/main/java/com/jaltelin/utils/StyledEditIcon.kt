package com.jaltelin.utils

import androidx.compose.runtime.Composable
import com.jaltelin.composeui.SlideShowStyle
import kotlin.jvm.internal.Lambda

/**
 * Holds no state, so one shared instance is reused; it only wraps editIcon in SlideShowStyle.
 */
internal class StyledEditIcon : Lambda<Unit>(2) {
    @Composable
    operator fun invoke() {
        SlideShowStyle(
            content = CameraActivitySingletons.editIcon
        )
    }

    companion object {
        @JvmField
        val INSTANCE = StyledEditIcon()
    }
}
