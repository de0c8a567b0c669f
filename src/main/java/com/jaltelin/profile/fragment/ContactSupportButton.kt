/*
 * Draws a filled Material 3 button that runs ContactSupportAction for the given page when clicked.
 * The button's content comes from ProfilePageSingletons.`lambda-4`, which is called with the
 * button's row scope.
 */
package com.jaltelin.profile.fragment

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

import com.jaltelin.composeui.uiRoundedCornerShapeWithLargeRoundedCorners

class ContactSupportButton(
    private val page: ProfilePage
){
    @Composable
    operator fun invoke(){

        // The container uses the theme's primary color and the content uses its surface color,
        // both read from MaterialTheme during composition.
        val colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.surface
        )
        val buttonShape = uiRoundedCornerShapeWithLargeRoundedCorners()
        Button(
            onClick = ContactSupportAction(page),
            shape = buttonShape,
            colors = colors
        ){ ProfilePageSingletons.`lambda-4`(this) }
    }
}
