/*
 * Draws the edit-details button for one slot of a row and routes its click through EditButtonClick
 * to the page's onEditBtnClicked handler. The RowScope is held as a field because Modifier.weight
 * exists only inside a row scope, and this class builds the modifier outside the row's own lambda.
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
 * Edit button
 *
 * @property scope RowScope
 * @property page ProductDetailsPage
 */
internal class EditButton(private val scope: RowScope, private val page: ProductDetailsPage) {
    @Composable
    operator fun invoke() {
        // A weight of 0.5f splits the row's remaining width in proportion to the other weighted
        // children, so two 0.5f buttons each get half. The background and surface colours come
        // from the current theme, so they must be read during composition.
        Button(
            modifier = with(scope) { Modifier.weight(0.5f) },
            onClick = EditButtonClick(page),
            shape = uiRoundedCornerShapeWithLargeRoundedCorners(),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.background,
                contentColor = MaterialTheme.colorScheme.surface
            ),
            content = { Text(text = stringResource(R.string.editdetails)) },
            enabled = true
        )
    }

}
