/*
 * Draws a button showing the filled notifications icon, forwarding each click to the constructor's
 * callback, with colors taken from the current Material theme.
 */
package com.jaltelin.messages.views

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * Renders the notifications button, colored from the theme's background and surface.
 */
internal class NotificationsButton(private val onClick: () -> Unit) {
    @Composable
    operator fun invoke() {
        // The container uses the theme background and the icon uses surface, so both follow theme
        // changes such as dark mode without extra code here.
        Button(
            onClick = { onClick() },
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.background,
                contentColor = MaterialTheme.colorScheme.surface
            )
        ) {
            Icon(
                imageVector = Icons.Filled.Notifications, contentDescription = ""
            )
        }
    }
}
