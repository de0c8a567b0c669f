/*
 * Draws the mark-as-sold button for a row, using the same layout, shape and theme colours as
 * EditButton. A click goes through MarkAsSoldClick to the page's onMarkAsSoldButtonClick. The
 * stored RowScope gives access to Modifier.weight, which only a row scope provides.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.jaltelin.R
import com.jaltelin.composeui.uiRoundedCornerShapeWithLargeRoundedCorners

/**
 * Mark as sold button
 *
 * @property scope RowScope
 * @property page ProductDetailsPage
 */
internal class MarkAsSoldButton(
    private val scope: RowScope,
    private val page: ProductDetailsPage
) {
    @Composable
    operator fun invoke() {
        // The 0.5f weight takes half of the row's leftover width only when the other weighted
        // children also total 0.5f. Otherwise the share changes in proportion.
        Button(
            modifier = with(scope) { Modifier.weight(0.5f) },
            onClick = MarkAsSoldClick(page),
            shape = uiRoundedCornerShapeWithLargeRoundedCorners(),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.background,
                contentColor = MaterialTheme.colorScheme.surface
            ),
            content = { Text(text = stringResource(R.string.mark_item_sold)) },
            enabled = true
        )
    }

}
