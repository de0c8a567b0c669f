/*
 * Draws the done icon as a Compose Icon sized to Dimensions.grid_9 and tinted with the theme's
 * primary color. The class keeps no fields, so every caller can share the INSTANCE.
 */
package com.jaltelin.utils

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import kotlin.jvm.internal.Lambda

internal class CameraDoneIcon : Lambda<Unit>(2) {
    @Composable
    operator fun invoke() {
        // Sharing grid_9 and the primary tint with the other camera icons keeps them the same size
        // and color; the label comes from a localized string resource.
        Icon(
            painter = painterResource(id = R.drawable.ic_baseline_done_outline_24),
            contentDescription = stringResource(R.string.done),
            modifier = Modifier.size(Dimensions.grid_9),
            tint = MaterialTheme.colorScheme.primary
        )
    }

    companion object {
        @JvmField
        val INSTANCE = CameraDoneIcon()
    }
}
