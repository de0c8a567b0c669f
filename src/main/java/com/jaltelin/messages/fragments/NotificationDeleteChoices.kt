/*
 * Turns a dialog choice number into an action: only choice 2 acts, deleting the current
 * notification through the page's view model.
 */
package com.jaltelin.messages.fragments

import androidx.compose.runtime.MutableState
import com.jaltelin.common.interfaces.IDialogChoices
import com.jaltelin.messages.models.NotificationData
import com.jaltelin.messages.viewmodels.NotificationsViewModel

class NotificationDeleteChoices(private val page: InboxPage, private val notification: MutableState<NotificationData>): IDialogChoices {
    override fun setChoiceNum(choiceNum: Int) {
        when(choiceNum){
            2-> {
                // The state is read when the choice arrives, and a null view model means nothing
                // is deleted.
                page.notificationsViewModel?.deleteNotification(notification.value)
            }
            else->
            {
                //do nothing
            }
        }
    }
}
