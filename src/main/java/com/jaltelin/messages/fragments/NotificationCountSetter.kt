/*
 * Copies each emitted count into MainViewModel.notificationCount unchanged, null included.
 */
package com.jaltelin.messages.fragments

import com.jaltelin.main.viewmodels.MainViewModel

internal object NotificationCountSetter : (Int?) -> Unit {
    override fun invoke(integer: Int?) {
        MainViewModel.notificationCount.value = integer
    }

}
