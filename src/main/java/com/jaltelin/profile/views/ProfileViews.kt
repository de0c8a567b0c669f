package com.jaltelin.profile.views

import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.jaltelin.composeui.Dimensions

/**
 * One shared lambda instance for every caller.
 */
internal val tabRowDivider = @Composable {
    TabRowDefaults.Divider(
        color = Color.Gray,
        thickness = Dimensions.grid_0_5
    )
}
/**
 * Draws nothing; fills a composable slot that should stay blank.
 */
internal val emptyContent = @Composable {}
