/*
 * Builds the inbox lists of conversation threads and notifications, handing each list view its
 * items and callbacks. otherParty picks the side of a thread that is not the signed-in user. Both
 * the thread card and the profile callback rely on it for the other person's name and photo. The
 * progress and push flags are wrapped with rememberUpdatedState, so the list views always read the
 * latest values through State.
 */
package com.jaltelin.messages.views

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import coil.compose.rememberAsyncImagePainter
import com.jaltelin.R
import com.jaltelin.common.model.User
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.accent
import com.jaltelin.composeui.textSubTitleStyle
import com.jaltelin.composeui.textTitleStyle
import com.jaltelin.composeui.uiRoundedCornerShapeWithMediumRoundedCorners
import com.jaltelin.messages.models.ChatThread
import com.jaltelin.messages.models.NotificationData
import com.jaltelin.messages.viewmodels.NotificationsViewModel
import com.jaltelin.messages.viewmodels.ThreadsViewModel
import com.jaltelin.utils.getTimeAgo

/**
 * A null thread from the list is dropped before reaching the caller, so tapping it does nothing.
 * The profile callback receives the other party, not the thread.
 */
@Composable
internal fun ThreadsSurfaceContent(
    viewModel: ThreadsViewModel?,
    user: User,
    showProgressBar: Boolean,
    showMessageDetails: (ChatThread) -> Unit,
    showUserProfile: (User) -> Unit,
) {
    ThreadsViewContent(
        viewModel,
        rememberUpdatedState(showProgressBar),
        user,
        { thread -> thread?.let(showMessageDetails) },
        { thread -> thread?.let { showUserProfile(otherParty(user, it)) } }
    )
}

/**
 * The other party of [thread] for [user], with the name and photo the thread holds.
 */
internal fun otherParty(user: User, thread: ChatThread): User =
    if (thread.senderId == user.id) User(thread.receiverId, thread.receiverName, thread.receiverPhoto)
    else User(thread.senderId, thread.senderName, thread.senderPhoto)

/**
 * One conversation: the other party's photo (opens the profile), name, product and last change,
 * the product photo and a dot while the last message is unseen by [user].
 */
@Composable
internal fun ThreadItemContent(
    user: User,
    thread: ChatThread?,
    onThreadClick: (ChatThread?) -> Unit,
    onAction: (ChatThread?) -> Unit,
) {
    // other is null only when thread is null. In that case the name is empty and the default
    // avatar is shown.
    val other = thread?.let { otherParty(user, it) }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimensions.grid_0_5)
            .clickable(onClick = ThreadSelectHandler(user, thread, onThreadClick)),
        shape = uiRoundedCornerShapeWithMediumRoundedCorners(),
        elevation = Dimensions.grid_0_5
    ) {
        Row(modifier = Modifier.padding(Dimensions.grid_1), verticalAlignment = Alignment.CenterVertically) {
            // An empty photoUrl is turned into null, so it falls back to R.drawable.avatar rather
            // than loading "". The photo has its own click, onAction, separate from the card's
            // click.
            Image(
                painter = rememberAsyncImagePainter(other?.photoUrl?.ifEmpty { null } ?: R.drawable.avatar),
                contentDescription = "Contact profile picture",
                modifier = Modifier
                    .size(Dimensions.grid_6)
                    .clip(CircleShape)
                    .clickable { onAction(thread) },
                contentScale = ContentScale.Crop
            )
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = Dimensions.grid_1)
            ) {
                Text(text = other?.name ?: "", maxLines = 1, style = textTitleStyle().titleSmall)
                Text(text = thread?.subjectName ?: "", maxLines = 1, style = textSubTitleStyle().displayLarge)
                // getTimeAgo receives a null timestamp when there is no thread.
                Text(
                    text = getTimeAgo(LocalContext.current, thread?.lastModifiedTimestamp),
                    style = textSubTitleStyle().displayLarge
                )
            }
            // An empty or missing subjectPhoto falls back to the launcher icon.
            Image(
                painter = rememberAsyncImagePainter(thread?.subjectPhoto?.ifEmpty { null } ?: R.mipmap.ic_launcher),
                contentDescription = "Product picture",
                modifier = Modifier.size(Dimensions.grid_6),
                contentScale = ContentScale.Crop
            )
            // The unread dot appears only when recentMessageNotSeenByUserId equals this user's id.
            // Any other id or a null value shows no dot.
            if (thread != null && thread.recentMessageNotSeenByUserId == user.id) {
                Box(
                    modifier = Modifier
                        .padding(start = Dimensions.grid_1)
                        .size(Dimensions.grid_1_5)
                        .background(accent, CircleShape)
                )
            }
        }
    }
}

/**
 * Passes the notifications list its flags and callbacks, with R.string.push_notifications as the
 * label for its enable-push control.
 */
@Composable
internal fun NotificationsSurfaceContent(
    viewModel: NotificationsViewModel?,
    showProgressBar: Boolean,
    isSelected: Boolean,
    userId: String,
    enablePushNoti: Boolean,
    enableNotifications: () -> Unit,
    deleteNoti: (NotificationData) -> Unit,
) {
    NotificationsViewContent(
        viewModel,
        rememberUpdatedState(showProgressBar),
        isSelected,
        userId,
        rememberUpdatedState(enablePushNoti),
        enableNotifications,
        R.string.push_notifications,
        deleteNoti
    )
}

/**
 * A plain button that shows the string resource buttonLabel and runs onEnablePushClick when
 * tapped.
 */
@Composable
internal fun EnablePushButtonContent(@StringRes buttonLabel: Int, onEnablePushClick: () -> Unit) {
    Button(onClick = onEnablePushClick) {
        Text(text = stringResource(buttonLabel))
    }
}
