/*
 * Handles a deleted-thread flag: on true it raises the page's snackbar with the deleted-thread
 * text, then calls setShowDeletedNoti(false); false does nothing.
 */
package com.jaltelin.messages.fragments

import com.jaltelin.R

internal class DeletedThreadHandler(private val page: InboxPage) : (Boolean) -> Unit {
    override fun invoke(deleted: Boolean) {
        if (deleted) {
            page.threadsViewModel?.showSnackbar?.value = true
            page.threadsViewModel?.textSnackbar?.value =
                page.getString(R.string.deleted_thread)
            page.notificationsViewModel?.setShowDeletedNoti(false)
        }
    }

}
