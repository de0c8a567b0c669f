/*
 * Draws the rounded Material 3 share button, whose click runs a ShareClickAction bound to the
 * page. OwnerButtonsItem always places it first in the owner group.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.uiRoundedCornerShapeWithLargeRoundedCorners

class ShareButtonContent(
    private val page: ProductDetailsPage,
) {

    @Composable
    operator fun invoke() {
        // Padding is one grid step, horizontal only; the vertical gaps come from the caller's
        // Spacer.
        val modifier =
            Modifier.padding(horizontal = Dimensions.grid_1)
        val colors =
            ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.background,
                contentColor = MaterialTheme.colorScheme.surface,
            )
        val shape = uiRoundedCornerShapeWithLargeRoundedCorners()

        // Uses the same colors and shape as the delete button, so the two buttons look alike.
        Button(
            onClick = ShareClickAction(page),
            modifier = modifier,
            shape = shape,
            colors = colors,
            content = ProductDetailsButtonLabels.shareButtonLabel,
        )
    }
}
