/*
 * Binds one notification and a source string into a no-argument function that forwards both to the
 * view model's openNotification on each call.
 */
package com.jaltelin.messages.views

import com.jaltelin.messages.models.NotificationData
import com.jaltelin.messages.viewmodels.NotificationsViewModel

/**
 * Opens one notification through the notifications view model.
 */
internal class NotificationOpenAction(
    private val data: NotificationData,
    private val model: NotificationsViewModel,
    private val source: String
) : () -> Unit {
    override fun invoke() {
        model.openNotification( data,source )
    }

}
