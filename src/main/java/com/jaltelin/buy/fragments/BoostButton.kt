/*
 * Draws a large-rounded button that calls boostProduct on the given page when tapped, using the
 * theme background as container colour and the surface colour for its BoostButtonLabel content.
 */
package com.jaltelin.buy.fragments

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.jaltelin.composeui.uiRoundedCornerShapeWithLargeRoundedCorners

@Composable
private fun BoostButton(page: ProductDetailsPage, ) {
    Button(
        onClick = { page.boostProduct() },
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.background,
            contentColor = MaterialTheme.colorScheme.surface,
        ),
        shape = uiRoundedCornerShapeWithLargeRoundedCorners(),
        content = { BoostButtonLabel() }
    )
}
