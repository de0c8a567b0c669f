/*
 * Sends the user's two push-notification choices to the editProfile callable function and closes
 * the bottom sheet once the call succeeds. invoke copies the checkbox states onto the view model's
 * user, serialises an EditUser with Gson and marks the update as in progress. onTaskComplete
 * clears that mark, then either hides the sheet through the given scope or shows a toast.
 */
package com.jaltelin.messages.fragments

import android.widget.Toast
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.HttpsCallableResult
import com.google.gson.Gson
import com.jaltelin.R
import com.jaltelin.common.model.EditUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EditProfileAction(
    private val sheetState: ModalBottomSheetState,
    private val twentyFourHours: MutableState<Boolean?>,
    private val dayOnly: MutableState<Boolean?>,
    private val page: InboxPage,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        // Nothing happens when the view model or its user is null. A null checkbox state counts as
        // off, so that flag is written as false.
        page.notificationsViewModel?.user?.let { user ->
            page.notificationsViewModel?.user?.enablePushNotification24hours =
                twentyFourHours.value == true
            page.notificationsViewModel?.user?.enablePushNotificationsDayOnly =
                dayOnly.value == true
            // id and platform must be set. The non-null assertions throw before the progress flag
            // is set or any call is made.
            val editUser = EditUser(user, user.id!!, user.platform!!)
            val json = Gson().toJson(editUser)
            // Set before the call; the task clears it whatever its outcome.
            page.notificationsViewModel?.setShowUpdatePush(true)
            // The continuation runs once the call ends, whether it succeeded or failed.
            FirebaseFunctions.getInstance().getHttpsCallable("editProfile").call(json).continueWith {
                onTaskComplete(
                    page,
                    scope,
                    sheetState,
                    it
                )
            }
        }
    }

    companion object {
        private fun onTaskComplete(
            page: InboxPage,
            scope: CoroutineScope,
            sheetState: ModalBottomSheetState,
            task: Task<*>
        ): HttpsCallableResult? {
            page.notificationsViewModel?.setShowUpdatePush(false)
            if (task.isSuccessful) {
                // hide() suspends, so it is launched in the given scope rather than called from
                // the task callback.
                scope.launch {
                    sheetState.hide()
                }
            } else {
                // The sheet stays open over the inbox's snackbar, so the failure is told in a toast.
                page.context?.let { Toast.makeText(it, R.string.something_went_wrong_try_again, Toast.LENGTH_LONG).show() }
            }
            // The continuation's result is never read; null only fills the declared return type.
            return null
        }
    }
}
