/*
 * Lays out a card with a warning icon, the terms text and a close icon in one row. Clicks are
 * split three ways: the whole card goes to WarningCardEmptyAction, the text goes to onTermsClick
 * through WarningCardDelegateAction, and the close icon goes through WarningCardConditionalAction.
 */
package com.jaltelin.messages.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.accent
import com.jaltelin.composeui.textTitleStyle
import com.jaltelin.composeui.uiRoundedCornerShapeWithMediumRoundedCorners

/**
 * Card over the chat that leads to the terms of service; the close icon works only when
 * [closable].
 */
@Composable
fun WarningCard(onTermsClick: () -> Unit, onCloseClick: () -> Unit, closable: Boolean) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimensions.grid_1)
            .clickable(onClick = WarningCardEmptyAction),
        shape = uiRoundedCornerShapeWithMediumRoundedCorners(),
        elevation = Dimensions.grid_0_5
    ) {
        Row(modifier = Modifier.padding(Dimensions.grid_1), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Filled.Warning, contentDescription = null, tint = accent)
            // Only the text reaches onTermsClick, not the whole row. weight(1f) stretches the text
            // across the width between the two icons, so the close icon stays at the end.
            Text(
                text = stringResource(R.string.terms_of_service),
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = Dimensions.grid_1)
                    .clickable(onClick = WarningCardDelegateAction(onTermsClick)),
                style = textTitleStyle().titleSmall
            )
            // closable is fixed into the action when the action is built. A recomposition with a
            // new value builds a new action.
            Icon(
                Icons.Filled.Close,
                contentDescription = null,
                modifier = Modifier.clickable(onClick = WarningCardConditionalAction(closable, onCloseClick))
            )
        }
    }
}
