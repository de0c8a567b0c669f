/*
 * Composable wrapper that draws a Material 3 button with the primary container color and
 * surface-colored content, using a Lambda4ButtonClick built from the page as its click handler and
 * lambda_4 as its content.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

internal class Lambda4ButtonContent(private val page: PostOtherItemsPage) {

    @Composable
    fun invoke() {
        Button(
            onClick = Lambda4ButtonClick(page),
            colors = ButtonDefaults.buttonColors(MaterialTheme.colorScheme.primary, contentColor = MaterialTheme.colorScheme.surface),
            content = ComposableSingletons.PostOtherItemsPageKt.lambda_4
        )
    }

}
