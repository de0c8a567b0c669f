/*
 * Renders a button that checks the entered name against the view model's pattern and sets
 * invalidName from the result. A valid name is saved locally and sent to the editProfile callable
 * function while a progress dialog is shown. On success a coroutine shows the bottom sheet, hides
 * the keyboard and passes the name to the view model. On failure the previous name is saved again
 * and the error is logged.
 */
package com.jaltelin.profile.fragment

import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.HttpsCallableResult
import com.google.gson.Gson
import com.jaltelin.R
import com.jaltelin.common.model.EditUser
import com.jaltelin.composeui.Dimensions
import com.jaltelin.utils.PreferenceUtils
import dmax.dialog.SpotsDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

@Composable
internal fun SaveProfileButton(
    page: EditProfileInfoPage,
    nameState: MutableState<String?>,
    invalidName: MutableState<Boolean>,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    controller: SoftwareKeyboardController?,
) {
    // Nothing happens while the page has no user; the view model's pattern and nameState must be
    // non-null here.
    Button(
        onClick = {
            val user1 = page.user1 ?: return@Button
            val mUsernamePattern = page.profileViewModel.mUsernamePattern!!
            invalidName.value = !mUsernamePattern.matcher(nameState.value!!).matches()
            if (!invalidName.value) {
                val gson = Gson()
                // page.user1 is read again, so unless it changed it is the same object as user1,
                // and the new name goes into what is saved and sent.
                val user = page.user1!!
                val previousName = user.name
                user.name = nameState.value
                // The name is stored locally before the remote call; a failed call stores the
                // previous name again.
                val context = page.requireContext()
                PreferenceUtils.storeUserChanges(context, user1)
                // The id and platform must be set, since the payload is built with them.
                val editUser: String? =
                    gson.toJson(EditUser(user1, user1.id!!, user1.platform!!))
                val dialog = SpotsDialog(page.view?.context, page.view?.context?.getString(R.string.update), R.style.CustomAlertDialog)
                dialog.show()
                FirebaseFunctions.getInstance().getHttpsCallable("editProfile").call(editUser)
                    .continueWith<HttpsCallableResult?> {
                        // The dialog is dismissed whatever the outcome.
                        dialog.dismiss()
                        if (it.isSuccessful) {
                            // Showing the sheet suspends, so these steps run in the given scope,
                            // and the view model receives nameState as it is at that moment.
                            scope.launch {
                                sheetState.show()
                                controller?.hide()
                                page.profileViewModel.setProfileName(nameState.value!!)
                            }
                        } else {
                            user1.name = previousName
                            PreferenceUtils.storeUserChanges(context, user1)
                            Timber.e(it.exception, "editProfile call failed")
                        }
                        // The continuation's result is not used, so null is returned.
                        null
                    }
            }
        },
        modifier = Modifier.padding(bottom = Dimensions.grid_1_5),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.background,
            contentColor = MaterialTheme.colorScheme.surface,
        ),
    ) { Text(text = stringResource(id = R.string.change_name)) }
}
