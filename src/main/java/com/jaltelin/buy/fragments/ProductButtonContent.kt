/*
 * Draws the rounded Material 3 button labelled by sellFasterButtonLabel, whose click goes to a
 * SecondaryButtonClick bound to the page. SecondaryButtonItem shows it only while its flag is
 * true.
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

class ProductButtonContent(
    private val page: ProductDetailsPage,
) {

    @Composable
    operator fun invoke() {
        // Padding is horizontal only; the vertical spacing comes from the Spacer in
        // SecondaryButtonItem.
        val modifier =
            Modifier.padding(horizontal = Dimensions.grid_1)
        val colors =
            ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.background,
                contentColor = MaterialTheme.colorScheme.surface,
            )
        val shape = uiRoundedCornerShapeWithLargeRoundedCorners()
        // The styling matches the share and delete buttons; only the click action and the label
        // differ.
        Button(
            onClick = SecondaryButtonClick(page),
            modifier = modifier,
            shape = shape,
            colors = colors,
            content = ProductDetailsButtonLabels.sellFasterButtonLabel,
        )
    }
}
