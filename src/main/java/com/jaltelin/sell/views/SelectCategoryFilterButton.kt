/*
 * Draws a button labelled Select Category that forwards its click straight to the stored onClick
 * callback; the class only carries that callback, and the composable invoke operator builds the
 * button from it.
 */
package com.jaltelin.sell.views

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
operator fun SelectCategoryFilterButton.invoke() {
    // The container takes the theme's background colour and the text takes its onBackground colour.
    Button(
        onClick = onClick,
        colors =
            ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.background,
                contentColor = MaterialTheme.colorScheme.onBackground,
            ),
    ) {
        Row {
            Text(text = "Select Category")
        }
    }
}

class SelectCategoryFilterButton(
    val onClick: () -> Unit,
)
