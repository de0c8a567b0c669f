/*
 * Adds two rows to a lazy list: a send-button item, then an item that holds two push-notification
 * checkboxes and an update button. The checkbox values live in caller-owned MutableState<Boolean?>
 * holders that the toggle setters are given. Pressing update copies both values onto page.user1,
 * sends the user to the "editProfile" callable function as Gson JSON, and shows a progress dialog
 * until the call ends. On success the bottom sheet is hidden through the given coroutine scope. On
 * failure a toast shows the error.
 */
package com.jaltelin.profile.fragment

import android.widget.Toast
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.google.firebase.functions.HttpsCallableResult
import com.google.firebase.functions.ktx.functions
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.jaltelin.R
import com.jaltelin.common.model.EditUser
import com.jaltelin.composeui.ButtonApplyStyle
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.UISpacer
import com.jaltelin.composeui.accent
import com.jaltelin.composeui.textTitleStyle
import dmax.dialog.SpotsDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * ModalBottomSheetState is an experimental Material API, so the opt-in is required for the
 * constructor parameter.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class EditProfileInfoPageLazyContent(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val dayOnly: MutableState<Boolean?>,
    private val twentyFour: MutableState<Boolean?>,
    private val page: EditProfileInfoPage
) : (LazyListScope) -> Unit {
    /**
     * The item lambdas below capture these local copies instead of the enclosing instance.
     */
    override fun invoke(it: LazyListScope) {
        val scope = this.scope
        val sheetState = this.sheetState
        val dayOnly = this.dayOnly
        val twentyFour = this.twentyFour
        val page = this.page
        // SendButtonItem is built and then invoked at once with the item's own scope as its
        // argument.
        it.item {
            SendButtonItem(
                sheetState,
                scope
            )(this)
        }
        it.item {
            Row {
                // A null state counts as unchecked. The remember keys mean a new setter is made
                // only when either state holder is replaced.
                Checkbox(
                    checked = dayOnly.value == true,
                    onCheckedChange = remember(dayOnly, twentyFour) { PrimaryToggleSetter(dayOnly, twentyFour) },
                    modifier = Modifier.padding(Dimensions.grid_1),
                    colors = CheckboxDefaults.colors(checkedColor = accent)
                )
                Text(
                    text = stringResource(id = R.string.push_day_only),
                    modifier = Modifier.padding(Dimensions.grid_1),
                    style = textTitleStyle().titleMedium
                )
            }
            UISpacer()
            Row {
                // The same setter pattern is used as in the first row, but with the two states
                // passed in swapped order.
                Checkbox(
                    checked = twentyFour.value == true,
                    onCheckedChange = remember(twentyFour, dayOnly) { SecondaryToggleSetter(twentyFour, dayOnly) },
                    modifier = Modifier.padding(Dimensions.grid_1),
                    colors = CheckboxDefaults.colors(checkedColor = accent)
                )
                Text(
                    text = stringResource(id = R.string.push_24_hours),
                    modifier = Modifier.padding(Dimensions.grid_1),
                    style = textTitleStyle().titleMedium
                )
            }
            UISpacer()
            ButtonApplyStyle {
                Button(
                    onClick = {
                        page.user1?.let { user ->
                            page.user1?.enablePushNotification24hours =
                                twentyFour.value == true
                            page.user1?.enablePushNotificationsDayOnly =
                                dayOnly.value == true
                            // The non-null assertions throw if id or platform is missing. This
                            // happens before the dialog is shown, so no dialog is left open.
                            val editUser = EditUser(user, user.id!!, user.platform!!)
                            val gson = Gson()
                            // The whole EditUser wrapper is serialized to a JSON string, and that
                            // string is the callable's data argument.
                            val userJson = gson.toJson(editUser)
                            val dialog = SpotsDialog(page.requireContext(), page.getString(R.string.update), R.style.CustomAlertDialog)
                            dialog.show()
                            // continueWith without an executor runs its continuation on the main
                            // thread. That lets the dialog and toast be touched directly.
                            Firebase.functions.getHttpsCallable("editProfile")
                                .call(userJson)
                                .continueWith<HttpsCallableResult?> { task ->
                                    if (task.isSuccessful) {
                                        // A successful call dismisses the dialog and hides
                                        // the sheet. The call's result is discarded.
                                        dialog.dismiss()
                                        // hide() is a suspend function, so it has to be launched
                                        // in the supplied scope.
                                        scope.launch { sheetState.hide() }
                                    } else {
                                        dialog.dismiss()
                                        // The message falls back to the exception's toString when
                                        // there is no localized message. If there is no exception
                                        // at all, the text is "null".
                                        Toast.makeText(
                                            dialog.context,
                                            task.exception?.localizedMessage ?: task.exception.toString(),
                                            Toast.LENGTH_LONG
                                        ).show()
                                    }
                                    // The continuation's task result is always null.
                                    null
                                }
                        }
                    },
                    modifier = Modifier.padding(bottom = Dimensions.grid_1_5),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.background,
                        contentColor = MaterialTheme.colorScheme.surface
                    ),
                    content = {
                        Row {
                            // The button label uses the same string resource as the progress
                            // dialog's message.
                            Text(text = stringResource(id = R.string.update))
                        }
                    }
                )
            }
        }
    }
}
