/*
 * Top-level composable for the messages screen. It remembers the sheet, pager, scaffold and
 * date-picker state. It writes the terms-of-service and blocked flags, taken from the page's chat
 * thread, into the view model, and turns the view model's LiveData into Compose state. A LiveData
 * observer bound to the page's view lifecycle passes snackbar requests to SnackbarShower with the
 * scaffold state. Everything is then handed, inside the app theme, to ScaffoldContent, which draws
 * the screen.
 */
package com.jaltelin.messages.fragments

import android.text.TextUtils
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import com.google.accompanist.pager.rememberPagerState
import com.jaltelin.composeui.JalteLinAppTheme

internal class MessagesScreenContent(
    private val page: MessagesPage
) {
    @Composable
    operator fun invoke() {
        val modalSheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden
        )
        val scope = rememberCoroutineScope()
        // This is the default when the current user is neither sender nor receiver: terms are
        // shown for any chat that is not a support chat.
        page.viewModel.setShowTermsOfService(!page.chatThread.isChatSupport)
        val senderId = page.chatThread.senderId
        // For a participant, terms show only while that participant's confirm timestamp is 0 and
        // the chat is not support. For example, a receiver with timestamp 0 in a normal chat gets
        // true.
        if (senderId == page.mUserId) {
            page.viewModel
                .setShowTermsOfService(
                    page.chatThread.senderConfirmLegalTimestamp == 0L && !page.chatThread.isChatSupport
                )
        } else if (page.chatThread.receiverId == page.mUserId) {
            page.viewModel
                .setShowTermsOfService(
                    page.chatThread.receiverConfirmLegalTimestamp == 0L && !page.chatThread.isChatSupport
                )
        }
        // Any non-empty blocker id, whichever user set it, marks the chat as blocked; a null or
        // empty id means not blocked.
        page.viewModel.setIsBlockedUser(!TextUtils.isEmpty(page.chatThread.blockerUserId))
        val lastSeen = page.viewModel.lastSeen.observeAsState()
        val showDatePicker = remember { mutableStateOf(false) }
        val pickedDate = remember { mutableStateOf("") }
        val isBlocked = page.viewModel.isBlockedUser.observeAsState()
        val showTermsOfService = page.viewModel.showTermsOfService.observeAsState()
        // These flags start as false until the LiveData delivers a value, so they are never null.
        val showDateTimePlan = page.viewModel.showDateTimePlan.observeAsState(false)
        val isErrorPlanDate = page.viewModel.isErrorPlanDate.observeAsState(false)
        val isErrorPlanTime = page.viewModel.isErrorPlanTime.observeAsState(false)
        val isErrorPlanLocation = page.viewModel.isErrorPlanLocation.observeAsState(false)
        val planLocation = page.viewModel.planLocation.observeAsState()
        // The pager opens on index 1, the second page.
        val pagerState = rememberPagerState(initialPage = 1)
        val scaffoldState = rememberScaffoldState()
        val snackbarScope = rememberCoroutineScope()
        val textSnackbar = page.viewModel.textSnackbar.observeAsState("")
        // The observer is tied to the page's view lifecycle owner, so snackbar delivery stops once
        // that lifecycle is destroyed.
        page.viewModel.showSnackbar.observe(
            page.viewLifecycleOwner,
            ObserverAdapter(SnackbarShower(
                scope = snackbarScope,
                page = page,
                scaffoldState = scaffoldState,
                textState = textSnackbar
            ))
        )
        JalteLinAppTheme {
            ScaffoldContent(
                scaffoldState = scaffoldState,
                modalSheetState = modalSheetState,
                scope = scope,
                page = page,
                showDatePicker = showDatePicker,
                pickedDate = pickedDate,
                pagerState = pagerState,
                lastSeen = lastSeen,
                isBlocked = isBlocked,
                showTermsOfService = showTermsOfService,
                showDateTimePlan = showDateTimePlan,
                isErrorPlanDate = isErrorPlanDate,
                isErrorPlanTime = isErrorPlanTime,
                planLocation = planLocation,
                isErrorPlanLocation = isErrorPlanLocation
            )()
        }
    }
}
