/*
 * Draws a header row for a bottom sheet, with a centered title that takes the spare width and a
 * close icon that hides the sheet. The SendButtonItem class shows the push notifications title and
 * hides through HideBottomSheetAction. The sendButtonItem function returns a LazyItemScope lambda
 * with the emails notifications title and launches hide() inline. Both launch hiding in the passed
 * scope, so cancelling that scope also stops the hide animation.
 */
package com.jaltelin.profile.fragment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.textTitleStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class SendButtonItem(private val sheetState: ModalBottomSheetState, private val scope: CoroutineScope) {
    @Composable
    operator fun invoke(items: LazyItemScope) {
        // The row is grid_6 tall across the full width. weight(1f) gives the text all the space
        // the icon leaves, so the title is centered in that remainder rather than in the whole
        // row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(Dimensions.grid_6)
        ) {
            Text(
                text = stringResource(R.string.push_notifications),
                modifier = Modifier
                    .weight(1f)
                    .padding(end = Dimensions.grid_1),
                textAlign = TextAlign.Center,
                style = textTitleStyle().bodyMedium
            )
            // The close icon hides the bottom sheet when tapped
            Icon(
                painter = painterResource(R.drawable.ic_baseline_close_24),
                contentDescription = stringResource(R.string.cancel),
                modifier = Modifier.clickable(onClick = HideBottomSheetAction(sheetState, scope)),
                tint = MaterialTheme.colorScheme.secondary
            )
        }
    }
}

/**
 * Returns the item content rather than drawing it, so a caller can hand it straight to a
 * LazyListScope item call.
 */
fun sendButtonItem(
    state: ModalBottomSheetState,
    scope: CoroutineScope
):@Composable LazyItemScope.() -> Unit {
    return {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(Dimensions.grid_6),
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = stringResource(id = R.string.emails_notifications),
                modifier = Modifier
                    .weight(1f)
                    .padding(end = Dimensions.grid_1),
                textAlign = TextAlign.Center,
                style = textTitleStyle().bodyMedium
            )
            Icon(
                painterResource(id = R.drawable.ic_baseline_close_24),
                contentDescription = stringResource(R.string.cancel),
                modifier = Modifier.clickable {
                    // Each tap starts a new coroutine, so tapping again while the sheet is hiding
                    // starts another hide call on the same state.
                    scope.launch {
                        state.hide()
                    }
                },
                tint = MaterialTheme.colorScheme.secondary
            )
        }
    }
}
