/*
 * Lays out the label of an edit-product button as an icon and text side by side, centered across
 * the full width. It is an extension on RowScope, so it can only be called inside a Row-scoped
 * slot such as a button's content lambda.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.white

@Composable
internal fun RowScope.EditProductButtonContent() {
    Box(modifier = Modifier.fillMaxWidth()) {
        Row(
            horizontalArrangement = Arrangement.Center, modifier = Modifier.fillMaxWidth()
        ) {
            // The icon's content description reuses the visible label string. Its tint is fixed to
            // white rather than taken from the theme.
            Icon(
                painter = painterResource(id = R.drawable.ic_message),
                contentDescription = stringResource(id = R.string.edit_product),
                tint = white
            )
            // Keeps a small fixed gap between the icon and the text.
            Spacer(modifier = Modifier.width(Dimensions.grid_0_5))
            Text(
                text = stringResource(id = R.string.edit_product),
                style = MaterialTheme.typography.displayLarge
            )
        }
    }
}
