/*
 * Draws a full-width top bar whose background follows the system dark theme and whose shadow depth
 * is the caller's elevation.
 */
package com.jaltelin.composeui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

/**
 * A page header: a back arrow that leaves the page through navController, then the title. The
 * title size is given in dp and drawn as the same number of sp.
 */
@Composable
fun Header(
    title: String,
    navController: NavController,
    elevation: Dp,
    titleSize: Dp
) {
    // Content colour white is inherited by the arrow icon and the title, so neither sets its own
    // colour.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = if (isSystemInDarkTheme()) dark_mode_primary_dark else primary,
        contentColor = white,
        shadowElevation = elevation
    ) {
        // Padding only at the end keeps the back button at the left edge and the title grid_2
        // clear of the right edge.
        Row(
            modifier = Modifier.padding(end = Dimensions.grid_2),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // navigateUp moves to the parent destination. Its Boolean result is ignored, so
            // nothing happens when there is nowhere to go up.
            IconButton(onClick = { navController.navigateUp() }) {
                // With a null description, screen readers give the arrow no label.
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            // For example, 20.dp becomes 20.sp, so the title scales with the user's font size
            // setting.
            Text(text = title, fontSize = titleSize.value.sp, fontWeight = FontWeight.Bold)
        }
    }
}
