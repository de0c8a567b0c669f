/*
 * Draws an outlined button that logs out through LogoutAction. Its content comes from
 * ProfilePageSingletons.`lambda-5`.
 */
package com.jaltelin.profile.fragment

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.OutlinedButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.jaltelin.composeui.uiRoundedCornerShapeWithLargeRoundedCorners

class LogoutButton(
    private val page: ProfilePage
) {
    @Composable
    operator fun invoke() {
        // The border and shape match DeleteAccountButton: 3 dp, the theme's secondary color, and
        // the shared rounded-corner shape.
        val border = BorderStroke(3.dp, MaterialTheme.colorScheme.secondary)
        val buttonShape = uiRoundedCornerShapeWithLargeRoundedCorners()
        OutlinedButton(
            onClick = LogoutAction(page),
            shape = buttonShape,
            border = border,
        ){ ProfilePageSingletons.`lambda-5`(this) }
    }
}
