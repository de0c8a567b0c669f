/*
 * Builds the bottom-sheet body used to delete one notification. The composable creates a
 * NotificationDeleteChoices from the page and the shared notification state, then shows a single
 * delete row. Tapping that row launches a coroutine in the given scope. The coroutine first passes
 * choice 2, which deletes the notification, and then hides the sheet.
 */
package com.jaltelin.messages.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import com.jaltelin.messages.models.NotificationData
import com.jaltelin.profile.views.BottomSheetItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class NotificationDeleteSheetContent(
    private val page: InboxPage,
    private val notification: MutableState<NotificationData>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) {
    @ExperimentalMaterialApi
    @Composable
    fun ColumnScope.Content() {
        // This object is rebuilt on every recomposition, but it keeps only references, so it
        // deletes whatever notification the state holds at tap time.
        val choices = NotificationDeleteChoices(page, notification)
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
            LazyColumn(modifier = Modifier.padding(Dimensions.grid_4)) {
                item {
                    BottomSheetItem(
                        {
                            // hide() suspends while the sheet animates closed, so it must run
                            // inside the launched coroutine, and deletion is requested before the
                            // sheet closes.
                            scope.launch { choices.setChoiceNum(2); sheetState.hide() }
                        },
                        R.drawable.ic_delete, stringResource(R.string.delete)
                    )
                    Divider()
                }
            }
        }
    }
}
