/*
 * Draws a Material 3 button with a primary-colored background and surface-colored content.
 * Clicking it runs a new PostTabletPageCameraAction on the page. The label comes from
 * ComposableSingletonsPostTabletPage.lambda1, and the RowScope is kept only so the button can be
 * sized by weight.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class PostTabletPageCameraButton(
    private val scope: RowScope,
    private val page: PostTabletPage,
) {

    @Composable
    operator fun invoke() {
        val buttonColors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.surface)
        // Weight is a RowScope extension, so with(scope) brings it into reach; the button gets
        // leftover row width in proportion to 0.5 against the row's other weighted children.
        val modifier = with(scope) { Modifier.weight(0.5f) }
        Button(
            onClick = PostTabletPageCameraAction(page),
            modifier = modifier,
            colors = buttonColors,
            content = ComposableSingletonsPostTabletPage.lambda1)
    }

}
