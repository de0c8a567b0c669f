/*
 * Lays out one chat: a reversed lazy list of message cards over an input row, plus the plan-naming
 * dialog when the view model asks for it. Messages come from the view model's state flow, and only
 * an OnSuccess result yields documents. While the list is built, each message is also stored in
 * the view model's maper under its document id. When isBuyerMode is true, the input row is
 * replaced by the block text. Sending passes a SendMessageAction to onValidateClick, which decides
 * whether to run it.
 */
package com.jaltelin.messages.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Send
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import com.google.firebase.firestore.DocumentSnapshot
import com.jaltelin.R
import com.jaltelin.common.model.User
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.accent
import com.jaltelin.composeui.secondary_text
import com.jaltelin.composeui.textSubTitleStyle
import com.jaltelin.messages.models.ChatMessage
import com.jaltelin.messages.models.ChatThread
import com.jaltelin.messages.repository.OnSuccess
import com.jaltelin.messages.viewmodels.MessagesViewModel
import java.util.Locale

/**
 * The messages of the thread, newest at the bottom, with the input row under them; a blocked chat
 * shows no input row. Sending goes through [onValidateClick] first.
 */
@Composable
fun MessageListScreen(
    locale: Locale,
    isBuyerMode: Boolean,
    language: String?,
    chatThread: ChatThread,
    receiver: User?,
    userId: String,
    onSendMessage: (String) -> Unit,
    onValidateClick: (() -> Unit) -> Unit,
    onValidateMessage: () -> Unit,
    onPageChange: (String) -> Unit,
    onReportClicked: (ChatMessage) -> String,
    onRating: () -> Unit,
    onCancelRating: (ChatMessage, DocumentSnapshot) -> Unit,
    onSizeChanged: (String, String) -> Unit,
    viewModel: MessagesViewModel,
    warningMessage: (String) -> String,
    hideRequest: () -> Unit,
) {
    // collectAsState recomposes the screen on every emission, so the list is rebuilt from the
    // latest query snapshot.
    val response = viewModel.getMessagesStateFlow().collectAsState()
    val showPlanName = viewModel.showPlanNameDialog.observeAsState(false)
    val text = remember { mutableStateOf("") }
    val planName = remember { mutableStateOf("") }
    // Any result other than OnSuccess, or a success without a snapshot, gives an empty list rather
    // than keeping the last documents.
    val documents = (response.value as? OnSuccess)?.querySnapshot?.documents ?: emptyList()

    Column(modifier = Modifier.fillMaxSize()) {
        // With reverseLayout, document 0 sits at the bottom and the list opens there. The
        // newest-at-bottom order therefore depends on the documents arriving newest first.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = Dimensions.grid_1),
            reverseLayout = true
        ) {
            for (snapshot in documents) {
                // Documents that do not map to ChatMessage are skipped entirely. The rest
                // overwrite any earlier maper entry with the same id.
                val message = snapshot.toObject(ChatMessage::class.java) ?: continue
                viewModel.maper[snapshot.id] = message
                // Keying each item by document id lets the list keep the item's state when
                // messages shift, for example when a new one arrives at index 0.
                item(key = snapshot.id) {
                    // The pointer handler is keyed on the id, so it restarts only for a different
                    // message. The user's own messages are aligned to Start and the other party's
                    // to End.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .pointerInput(snapshot.id) { detectTaps(message, onCancelRating, snapshot) },
                        horizontalAlignment = if (message.userId == userId) Alignment.Start else Alignment.End
                    ) {
                        MessagesListItemContent(
                            snapshot, userId, locale, onPageChange, onSendMessage, onRating,
                            onSizeChanged, viewModel
                        ).invoke(this@item)
                        // The line under each card shows whatever text onReportClicked returns for
                        // that message.
                        Text(text = onReportClicked(message), style = textSubTitleStyle().displayLarge)
                    }
                }
            }
        }
        if (!isBuyerMode) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Dimensions.grid_1),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                IconButton(onClick = MessageInputCallback(onValidateMessage)) {
                    Icon(Icons.Filled.AddCircle, stringResource(R.string.select_photo), tint = accent)
                }
                // This button only sets showDateTimePlan in the view model. Opening the plan form
                // is left to whatever observes that flag.
                IconButton(onClick = { viewModel.showDateTimePlan.value = true }) {
                    Icon(Icons.Filled.DateRange, stringResource(R.string.plan_dialog_title), tint = accent)
                }
                OutlinedTextField(
                    value = text.value,
                    onValueChange = MessagesListSearchChanged(text),
                    modifier = Modifier.weight(1f)
                )
                // The send action is not run here. onValidateClick receives it and decides whether
                // to call it, and only then is the text sent and the field cleared.
                IconButton(onClick = { onValidateClick(SendMessageAction(onSendMessage, text)) }) {
                    Icon(Icons.Filled.Send, stringResource(R.string.send_button_label), tint = accent)
                }
            }
        } else {
            Box(modifier = Modifier.padding(Dimensions.grid_1)) {
                Text(text = stringResource(R.string.block_user), color = secondary_text)
            }
        }
    }

    // showPlanName starts false, so the dialog stays hidden until showPlanNameDialog emits true.
    // planName is remembered at screen level, so it keeps its text across openings unless a
    // handler clears it.
    if (showPlanName.value == true) {
        PlanNameDialog(
            planName,
            PlanNameChangeHandler(planName),
            MessagesListPlanNameDismiss(viewModel),
            MessagesListPlanNameConfirm(planName, chatThread, viewModel, onSizeChanged)
        )
    }
}

/**
 * Hands the typed text to [onSend] and empties the field.
 */
internal fun sendMessage(onSend: (String) -> Unit, state: MutableState<String>) {
    // The text is sent before the field is cleared, so onSend receives the typed value rather than
    // an empty string.
    onSend(state.value)
    state.value = ""
}
