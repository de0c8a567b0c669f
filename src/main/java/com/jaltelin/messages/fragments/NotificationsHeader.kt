/*
 * Draws the title row of the notifications bottom sheet, with a centered title and a close icon.
 * The LazyItemScope receiver means this can only be called from inside a lazy list item. Tapping
 * the icon launches a coroutine in the caller's scope that hides the shared sheet state. Nothing
 * else is changed.
 */
package com.jaltelin.messages.fragments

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
class NotificationsHeader(private val state: ModalBottomSheetState,
                          private val scope: CoroutineScope) {
    @ExperimentalMaterialApi
    @Composable
    fun LazyItemScope.Content() {
        // The fixed grid_6 height keeps the header the same size whatever the title's font
        // metrics.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(Dimensions.grid_6),
            horizontalArrangement = Arrangement.Start
        ) {

            // weight(1f) gives the title all the width the icon leaves free, so the text is
            // centered within that space rather than across the full row.
            Text(
                stringResource(R.string.push_notifications),
                modifier = Modifier
                    .weight(1f)
                    .padding(end = Dimensions.grid_1),
                textAlign = TextAlign.Center,
                style = textTitleStyle().bodyMedium)
            Icon(
                painterResource(R.drawable.ic_baseline_close_24),
                stringResource(R.string.cancel),
                modifier = Modifier.clickable {
                    // The click handler is not a coroutine and hide() is a suspend function, so a
                    // coroutine has to be started in the passed scope.
                    scope.launch {
                        state.hide()
                    }
                },
                tint = MaterialTheme.colorScheme.secondary
            )
        }
    }
}
