/*
 * Draws an outlined button that starts account deletion through DeleteAccountAction. Its content
 * comes from ProfilePageSingletons.`lambda-6`.
 */
package com.jaltelin.profile.fragment

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.OutlinedButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.jaltelin.composeui.uiRoundedCornerShapeWithLargeRoundedCorners

class DeleteAccountButton(
    private val page: ProfilePage
) {
    @Composable
    operator fun invoke(){
        // A 3 dp border in the theme's secondary color. It has the same border and shape as
        // LogoutButton, so the two outlined buttons look alike.
        val border = BorderStroke(3.dp, MaterialTheme.colorScheme.secondary)
        val buttonShape = uiRoundedCornerShapeWithLargeRoundedCorners()

        OutlinedButton(
            onClick = DeleteAccountAction(page),
            shape = buttonShape,
            border = border
        ){ ProfilePageSingletons.`lambda-6`(this) }
    }
}
