/*
 * Composable content for the post button. A click runs PostProductAction, which calls the page's
 * postProduct. The button uses the theme's primary color as its container and the surface color
 * for its content.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

class PostButtonContent(private val page: PostVehiclePage) : @Composable () -> Unit {
    @Composable
    @Override
    override fun invoke() {
        Button(
            onClick = PostProductAction(page),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.surface
            ),
            content = ComposableSingletonsPostVehiclePage.lambda27
        )
    }

}
