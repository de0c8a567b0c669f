/*
 * Produces the composable content for the messages page as a lambda that takes padding values but
 * does not use them. It lays out a column that shows either a dialog hosting the pager, or the top
 * bar, an optional warning card and the message list. The dialog and the list share two mutable
 * states, isDialogVisible and pageIndex. The list's page-change callback writes the chosen page
 * and raises the flag, and dismissing the dialog clears the flag, so the next recomposition swaps
 * back to the bar and list. The read-only states chatTitle, isBuyerMode and warningVisible drive
 * the bar title, the mode and the warning card.
 */
package com.jaltelin.messages.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import com.google.accompanist.insets.statusBarsPadding
import com.google.accompanist.pager.PagerState
import com.jaltelin.composeui.Dimensions
import com.jaltelin.messages.views.MessageListScreen
import com.jaltelin.messages.views.MessagesBarSettings
import com.jaltelin.messages.views.WarningCard
import com.jaltelin.utils.PreferenceUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Must run inside composition. When the dialog is hidden, receiver and isBuyerMode.value are
 * force-unwrapped, so both must be non-null by then or a NullPointerException is thrown.
 */
@Composable
internal fun MessagesPage.messagesPageContent(
    isDialogVisible: MutableState<Boolean>,
    pageIndex: MutableState<String>,
    pagerState: PagerState,

    chatTitle: State<String?>,
    isBuyerMode: State<Boolean?>,
    warningVisible: State<Boolean?>,

    scope: CoroutineScope,
    sheetState: ModalBottomSheetState
): @Composable (PaddingValues) -> Unit = {
    Column(verticalArrangement = Arrangement.Top) {
        // Reading the state here subscribes the column to it, so toggling the flag recomposes the
        // column and switches branches.
        val dlgVisible = isDialogVisible.value

        if (dlgVisible)
            // A back press or an outside tap clears the flag. Turning off usePlatformDefaultWidth
            // lets the pager grow past the platform's default dialog width.
            Dialog(
                onDismissRequest = remember(isDialogVisible) { { isDialogVisible.value = false } },
                properties = DialogProperties(
                    dismissOnBackPress = true,
                    dismissOnClickOutside = true,
                    usePlatformDefaultWidth = false
                )
            ) {
                // MessagesPagerContent returns a composable lambda that is invoked at once,
                // reading the pageIndex that onPageChange wrote.
                MessagesPagerContent(pagerState, pageIndex).invoke()
            }
        else {
            // Both branches build the same bar. A null title only changes the title to an empty
            // string.
            if (chatTitle.value != null) {

                MessagesBarSettings(
                    language = PreferenceUtils.getLanguage(requireContext()),
                    chatTitle = chatTitle.value!!,

                    user = receiver!!,
                    modifier = Modifier.statusBarsPadding(),

                    onBackClick = ::closeFragment,
                    onReportClick = ::onReportClicked,
                    onBlockClick = ::onBlockClicked,
                    onUnblockClick = ::onUnBlockClicked,
                    isBuyerMode = isBuyerMode.value!!,

                    onCardClick = ::goToUserProfile,
                )
                Spacer(modifier = Modifier.width(Dimensions.grid_1))
            } else {
                MessagesBarSettings(
                    language = PreferenceUtils.getLanguage(requireContext()),
                    chatTitle = "",

                    user = receiver!!,
                    modifier = Modifier.statusBarsPadding(),

                    onBackClick = ::closeFragment,
                    onReportClick = ::onReportClicked,
                    onBlockClick = ::onBlockClicked,
                    onUnblockClick = ::onUnBlockClicked,
                    isBuyerMode = isBuyerMode.value!!,

                    onCardClick = ::goToUserProfile,
                )
                Spacer(modifier = Modifier.width(Dimensions.grid_1))

            }

            // Vertical gap between the bar and the warning card or list below it.
            Spacer(modifier = Modifier.height(Dimensions.grid_1_5))

            // Comparing with true treats a null value as hidden.
            if (warningVisible.value == true)
                WarningCard(::showTermsOfService, ::cancelWarning, true)

            // Both bottom-sheet actions receive the same scope and sheet state. hideRequest is the
            // callback that clears showDateTimePlan.
            MessageListScreen(
                locale = locale,
                isBuyerMode = isBuyerMode.value!!,
                language = PreferenceUtils.getLanguage(requireContext()),
                chatThread = chatThread,
                receiver = receiver,
                userId = mUserId,

                onSendMessage = ::sendMessage,
                onValidateClick = ::onValidateClicked,
                onValidateMessage = ShowPhotoChoicesAction(this@messagesPageContent, scope, sheetState),

                // Opens the dialog on the selected page
                onPageChange = remember(pageIndex, isDialogVisible) {
                    { it: String ->
                        pageIndex.value = it
                        // The page is stored before the flag is raised, so the dialog's pager
                        // reads the new page when it first composes.
                        isDialogVisible.value = true
                    }
                },

                onReportClicked = ::getMessageTime,
                onRating = ::rateUser,
                onCancelRating = MessageLongPressAction(this@messagesPageContent, scope, sheetState),
                onSizeChanged = ::updateMessage,
                viewModel = viewModel,
                warningMessage = ::getWarningMessage,
                hideRequest = hideDateTimePlan(),
            )
        }
    }
}
