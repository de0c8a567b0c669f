/*
 * Draws the delete button for one product row. Tapping it runs DiscoverPageDeleteAction with the
 * same position, products state and page. The State holder is passed rather than its value, so the
 * product list is read at click time, not when the button was drawn.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jaltelin.common.model.Product
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.uiRoundedCornerShapeWithLargeRoundedCorners

internal class DiscoverPageDeleteButton(
    private val position: Int,
    private val productsState: State<List<Product>?>,
    private val page: DiscoverPage
) {
    @Composable
    operator fun invoke() {
        Button(
            onClick = DiscoverPageDeleteAction(
                        position = position,
                        productsState = productsState,
                        page = page
                    ),
            modifier = Modifier
                .padding(horizontal = Dimensions.grid_1, vertical = 0.dp),
            shape = uiRoundedCornerShapeWithLargeRoundedCorners(),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.background,
                contentColor = MaterialTheme.colorScheme.surface
            ),
            content = DiscoverPageSingletons.deleteButtonLabel
        )
    }
}
