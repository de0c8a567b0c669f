/*
 * Handles a notifications-error flag: on true it shows the snackbar with the no-notifications
 * text, then calls setShowErrorNoti(false); false does nothing.
 */
package com.jaltelin.messages.fragments

import com.jaltelin.R

internal class NotificationsErrorHandler(private val page: InboxPage) : (Boolean) -> Unit {
    override fun invoke(error: Boolean) {
        if (error) {
            page.threadsViewModel?.showSnackbar?.value = true
            page.threadsViewModel?.textSnackbar?.value =
                page.getString(R.string.no_notifications)
            page.notificationsViewModel?.setShowErrorNoti(false)
        }
    }

}
