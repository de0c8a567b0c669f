/*
 * Draws the delete icon as a Compose Icon sized to Dimensions.grid_9 and tinted with the theme's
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

internal class CameraDeleteIcon : Lambda<Unit>(2) {
    @Composable
    operator fun invoke() {
        // contentDescription comes from a string resource, so screen readers announce a localized
        // label; the tint is read from the theme when the icon is drawn.
        Icon(
            painter = painterResource(id = R.drawable.ic_delete),
            contentDescription = stringResource(R.string.delete),
            modifier = Modifier.size(Dimensions.grid_9),
            tint = MaterialTheme.colorScheme.primary
        )
    }

    companion object {
        @JvmField
        val INSTANCE = CameraDeleteIcon()
    }
}
