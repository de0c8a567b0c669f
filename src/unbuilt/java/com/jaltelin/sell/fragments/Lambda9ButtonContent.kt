/*
 * Composable wrapper that draws a Material 3 button with the primary container color and
 * surface-colored content from lambda_9, whose click calls the page's postProduct directly.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

internal class Lambda9ButtonContent(private val page: PostOtherItemsPage) {

    @Composable
    fun invoke() {
        Button(
            onClick = {
                page.postProduct()
            },
            colors = ButtonDefaults.buttonColors(MaterialTheme.colorScheme.primary, contentColor = MaterialTheme.colorScheme.surface),
            content = ComposableSingletons.PostOtherItemsPageKt.lambda_9
        )
    }

}
