/*
 * Works as a click handler that saves the edited profile. It copies both checkbox states onto the
 * page's user, wraps that user in an EditUser and serializes it with Gson. It then shows a spinner
 * dialog and sends the JSON string to the editProfile Firebase callable. On completion,
 * onTaskComplete closes the dialog and either opens the bottom sheet or shows the error in a
 * toast.
 */
package com.jaltelin.profile.fragment

import android.app.AlertDialog
import android.widget.Toast
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.HttpsCallableResult
import com.google.gson.Gson
import com.jaltelin.R
import com.jaltelin.common.model.EditUser
import com.jaltelin.common.model.User
import dmax.dialog.SpotsDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SaveProfileAction(
    private val sheetState: ModalBottomSheetState,
    private val emailMessagesState: MutableState<Boolean?>,
    private val newProductsState: MutableState<Boolean?>,
    private val page: EditProfileInfoPage,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        // With no user loaded, the click does nothing: no dialog appears and no request is sent.
        page.user1?.let { userCheck: User ->
            page.user1?.enableEmailForMessages = emailMessagesState.value == true
            page.user1?.enableEmailForNewProducts = newProductsState.value == true
            val user = userCheck.let {
                EditUser(
                    profile = it,
                    id = it.id!!,
                    platform = it.platform!!
                )
            }
            val userEdit = Gson().toJson(user)
            val dialog: AlertDialog = SpotsDialog(page.requireContext(), page.getString(R.string.update), R.style.CustomAlertDialog)
            dialog.show()

            FirebaseFunctions.getInstance()
                .getHttpsCallable("editProfile").call(userEdit)
                .continueWith { task ->
                    onTaskComplete(
                        dialog,
                        scope,
                        sheetState,
                        task
                    )
                }
        }
    }


    companion object {
        // Dismisses the progress dialog and shows the sheet once the profile was saved
        private fun onTaskComplete(
            dialog: AlertDialog,
            scope: CoroutineScope,
            sheetState: ModalBottomSheetState,
            task: Task<*>
        ): HttpsCallableResult? {
            dialog.dismiss()
            if (task.isSuccessful) {
                // sheetState.show() suspends, so it needs a coroutine, which the passed-in scope
                // supplies.
                scope.launch {
                    sheetState.show()
                }
            } else {
                Toast.makeText(dialog.context, task.exception?.localizedMessage ?: task.exception.toString(), Toast.LENGTH_LONG).show()
            }
            // The continuation's result is never used, so null is returned.
            return null
        }
    }
}
