/*
 * Installs tap handling on a pointer input scope for one notification row: a tap opens it through
 * the view model, while a long press passes its data to a caller callback.
 */
package com.jaltelin.messages.views

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import com.jaltelin.messages.models.NotificationData
import com.jaltelin.messages.viewmodels.NotificationsViewModel

/**
 * Coordinates short-tap and long-press handling for a notification row.
 */
internal class NotificationTapGestures(
    private val data: NotificationData,
    private val onItemClick: (NotificationData) -> Unit,
    private val model: NotificationsViewModel,
    private val source: String
) {
    suspend operator fun invoke(scope: PointerInputScope) {
        // detectTapGestures suspends until the pointer scope is cancelled; long presses do nothing
        // when notificationId is null.
        scope.detectTapGestures(onLongPress = {
            if (data.notificationId != null)
                onItemClick(data)
        }, onTap = {
            model.openNotification(data, source)
        })
    }
}
