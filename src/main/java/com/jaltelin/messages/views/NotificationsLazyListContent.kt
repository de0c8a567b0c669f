package com.jaltelin.messages.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.primary
import com.jaltelin.composeui.textSubTitleStyle
import com.jaltelin.composeui.textTitleStyle
import com.jaltelin.composeui.uiRoundedCornerShapeWithMediumRoundedCorners
import com.jaltelin.messages.models.NotificationData
import com.jaltelin.messages.viewmodels.NotificationsViewModel
import com.jaltelin.utils.getTimeAgo

/**
 * This class is a LazyListScope function, so an instance can be passed directly as LazyColumn
 * content.
 */
class NotificationsLazyListContent(
    private val notifications: List<NotificationData>,
    private val model: NotificationsViewModel,
    private val onNotificationClick: (NotificationData) -> Unit,
    private val tag: String
) : (LazyListScope) -> Unit {

    /**
     * LazyColumn here is the list scope that receives one item per notification, in list order.
     */
    override fun invoke(LazyColumn: LazyListScope) {
        notifications.forEach { notification ->
            when {
                // A notification counts as clicked when clickTimestamp is neither null nor 0L.
                // Each such notification lowers notificationsNum by one while the items are being
                // built, not when an item is shown. The !! throws if notificationsNum has no value
                // yet.
                notification.clickTimestamp != null && notification.clickTimestamp!! != 0L -> model.setNotificationsNum(model.notificationsNum.value!! - 1) // notification already clicked
            }

            LazyColumn.item {
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(Dimensions.grid_1),
                    shape = uiRoundedCornerShapeWithMediumRoundedCorners(),
                    elevation = Dimensions.grid_0_5,
                ) {
                    Column(verticalArrangement = Arrangement.Top) {
                        // pointerInput is keyed on Unit, so its handler stays for the life of the
                        // item. Tapping the row goes through notificationPointerInput, while the
                        // bell has its own click handler.
                        Row(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(Dimensions.grid_1)
                                .pointerInput(Unit) {
                                    NotificationTapGestures(
                                        notification,
                                        onNotificationClick,
                                        model,
                                        tag
                                    )(this)
                                },
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Image(
                                painter = rememberAsyncImagePainter(
                                    ImageRequest.Builder(LocalContext.current)
                                        .data(notification.notificationPhotoUrl)
                                        .crossfade(false)
                                        .placeholder(R.mipmap.ic_launcher)
                                        .build()
                                ),
                                contentDescription = "Contact profile picture",
                                modifier = Modifier.size(Dimensions.grid_8),
                                contentScale = ContentScale.Crop
                            )

                            Column(
                                modifier = Modifier.padding(
                                    horizontal = Dimensions.grid_1
                                ),
                                verticalArrangement = Arrangement.Top
                            ) {
                                Text(
                                    "${notification.notificationText}",
                                    textAlign = TextAlign.Start,
                                    maxLines = 2,
                                    style = textTitleStyle().titleSmall
                                )
                                Text(
                                    text = getTimeAgo(LocalContext.current, notification.notificationTimestamp),
                                    style = textSubTitleStyle().displayLarge
                                )
                            }
                            // The weighted spacer takes the leftover width and pushes the icon box
                            // to the end of the row.
                            Spacer(modifier = Modifier.weight(1f))
                            // This box keeps a fixed grid_8 square whether or not the bell is
                            // drawn, so the text column is the same width in every row.
                            Column(
                                modifier = Modifier
                                    .height(Dimensions.grid_8)
                                    .width(Dimensions.grid_8),
                                verticalArrangement = Arrangement.Center
                            ) {
                                // The bell icon appears only when clickTimestamp is exactly 0L. A
                                // null or non-zero timestamp leaves this box empty, which matches
                                // the clicked test above.
                                when (notification.clickTimestamp) {
                                    0L -> { Icon(
                                        imageVector = Icons.Default.Notifications,
                                        contentDescription = "llll",
                                        modifier = Modifier
                                            .size(Dimensions.grid_8)
                                            .clickable(
                                                onClick = NotificationOpenAction(notification, model, tag)
                                            ),
                                        tint = primary
                                    )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
