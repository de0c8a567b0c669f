/*
 * Renders a notifications heading and two SettingsCard rows, one for email settings and one for
 * push settings, each followed by a Divider. Each card's action launches a coroutine that copies
 * the current flags from page.user1 into the two MutableStates for that sheet. Only after that
 * copy does it show the sheet, so the sheet opens with the user's stored values. The email row
 * uses scope and sheetState, and the push row uses scope1 and pushSheetState.
 */
package com.jaltelin.profile.fragment

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.textTitleStyle
import com.jaltelin.profile.views.SettingsCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NotificationSettingsItem(
    private val scope: CoroutineScope,
    private val emailState: MutableState<Boolean?>,
    private val page: EditProfileInfoPage,
    private val newProductsState: MutableState<Boolean?>,
    private val sheetState: ModalBottomSheetState,
    private val scope1: CoroutineScope,
    private val pushState: MutableState<Boolean?>,
    private val pushDayState: MutableState<Boolean?>,
    private val pushSheetState: ModalBottomSheetState
) {
    @Composable
    fun invoke(item: LazyItemScope) {
        Text(
            text = stringResource(R.string.notifications),
            modifier = Modifier.padding(Dimensions.grid_1),
            style = textTitleStyle().headlineSmall,

            )
        val title = stringResource(R.string.emails_notifications)
        val painter = painterResource(R.drawable.ic_edit_black)
        // The trailing Unit makes the lambda return Unit instead of the Job that launch returns.
        val listener = {
            scope.launch {
                // The ?. call sets both states to null when user1 is null, instead of throwing.
                emailState.value = page.user1?.enableEmailForMessages
                newProductsState.value = page.user1?.enableEmailForNewProducts
                // show() suspends, which is why it runs inside launch and not directly in the
                // click handler.
                sheetState.show()
            }
            Unit
        }
        SettingsCard(
            title = title,
            painter = painter,
            action = listener
        )
        Divider()
        val title2 = stringResource(R.string.push_notifications)
        val painter2 = painterResource(R.drawable.ic_edit_black)
        val listener2 = {
            scope1.launch {
                // These two flags are read fresh on every click, so edits made in an earlier
                // opening of the sheet are replaced by user1's current values.
                pushState.value = page.user1?.enablePushNotification24hours
                pushDayState.value = page.user1?.enablePushNotificationsDayOnly
                pushSheetState.show()
            }
            Unit
        }
        SettingsCard(
            title = title2,
            painter = painter2,
            action = listener2
        )
        Divider()
    }
}
