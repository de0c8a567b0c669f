package com.jaltelin.messages.fragments

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.jaltelin.R
import com.jaltelin.composeui.JalteLinAppTheme
import com.jaltelin.messages.models.NotificationData
import com.jaltelin.messages.viewmodels.NotificationsViewModel
import com.jaltelin.messages.viewmodels.ThreadsViewModel
import com.jaltelin.utils.PreferenceUtils
import dmax.dialog.SpotsDialog
import java.util.Date
import java.util.HashMap
import kotlinx.coroutines.launch

internal class InboxPageLoginHandler(
    private val page: InboxPage, private val view: ComposeView
) : Function1<Boolean, Unit> {

    override fun invoke(finish: Boolean) {
        // Only a completed login, signalled with true, builds the page; false leaves the view
        // untouched.
        if (!finish) return

        // Enable Firestore logging for the logged-in user
        if (PreferenceUtils.isUserLoggedIn(page.requireContext())) {
            FirebaseFirestore.setLoggingEnabled(true)

            val currentUserId = PreferenceUtils.getUserId(page.requireContext())
            // Both view models exist only when a user id is stored; otherwise the safe calls below
            // skip every observer.
            page.threadsViewModel = currentUserId?.let { ThreadsViewModel(it) }
            page.threadsViewModel?.setProgressBar(true)

            page.notificationsViewModel =
                PreferenceUtils.getUserId(page.requireContext())?.let { NotificationsViewModel(it) }
            page.notificationsViewModel?.setProgressBar(true)

            // Update last seen timestamp to now
            val currentDate = Date()
            val dataToSave = HashMap<String, Any>()
            // Stored as epoch milliseconds, and merge keeps any other fields already in the user's
            // status document.
            dataToSave["lastSeenTimestamp"] = currentDate.time
            PreferenceUtils.getUserId(page.requireContext())?.let {
                FirebaseFirestore.getInstance()
                    .collection("users_status").document(it)
                    .set(dataToSave, SetOptions.merge()).addOnCompleteListener {  }
            }

            // The spotsDialog - to show that the app is updating
            val updatingDialog = SpotsDialog.Builder()
                .setContext(page.requireView().context)
                .setMessage(R.string.update)
                .setTheme(R.style.CustomAlertDialog)
                .build()

            // Observers are bound to the view lifecycle so they stop when the fragment's view is
            // destroyed.
            page.notificationsViewModel?.notificationsNum?.observe(page.viewLifecycleOwner,
                    FunctionObserver { text: String? -> notificationsNumChanged(text) })

            page.notificationsViewModel?.showUpdatePush?.observe(page.viewLifecycleOwner,
                    FunctionObserver { show: Boolean? -> UpdatePushChanged(show, updatingDialog) })

            page.threadsViewModel?.errorGetThreads?.observe(page.viewLifecycleOwner,
                FunctionObserver { errorGetThreadsChanged(page, it) }
            )

            page.notificationsViewModel?.showErrorNoti?.observe(page.viewLifecycleOwner,
                FunctionObserver { errorNotiChanged(page, it) }
            )

            page.notificationsViewModel?.showDeletedNoti?.observe(page.viewLifecycleOwner,
                FunctionObserver { deletedNotiChanged(page, it) }
            )
        }

        view.setContent {
            // Requires the notifications view model to have been created above; the !! throws if
            // it is null.
            val showThreadsScreen = page.notificationsViewModel?.navigateToThreads
                ?.observeAsState(false)!!
            val showProductScreen = page.notificationsViewModel?.navigateToProductDetails
                ?.observeAsState(false)!!

            // Rejecting HalfExpanded keeps the sheet either Hidden or fully Expanded.
            val settingsState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden,
                confirmStateChange = {
                    it != ModalBottomSheetValue.HalfExpanded
                })
            val coroutineScopeForSettings = rememberCoroutineScope()

            val notificationState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden,
                confirmStateChange = {
                    it != ModalBottomSheetValue.HalfExpanded
                })
            val coroutineScopeForNotification = rememberCoroutineScope()

            val selectedInPageMessage =
                remember { mutableStateOf(NotificationData()) }
            // These flags are read once, at first composition, and may be null if no user is
            // loaded.
            val dayOnlyState =
                remember { mutableStateOf(page.notificationsViewModel?.user?.enablePushNotificationsDayOnly) }
            val allowPushState =
                remember { mutableStateOf(page.notificationsViewModel?.user?.enablePushNotification24hours) }

            // Requires the threads view model as well, for the same reason as above.
            val textSnackbarState = page.threadsViewModel?.textSnackbar?.observeAsState("")!!

            val scaffoldState = rememberScaffoldState()
            val coroutineScopeSnackbar = rememberCoroutineScope()

            // Listen to events to show snackbars
            page.threadsViewModel?.showSnackbar?.observe(
                page.viewLifecycleOwner,
                FunctionObserver { show ->
                    if (show == true)
                        // The snackbar runs in a scope tied to this composition, so leaving it
                        // cancels the snackbar.
                        coroutineScopeSnackbar.launch {
                            // The text is read when the event arrives; the !! needs it to be
                            // non-null by then.
                            scaffoldState.snackbarHostState.showSnackbar(
                                message = textSnackbarState.value!!,
                                duration = SnackbarDuration.Short
                            )
                        }
                }
            )

            JalteLinAppTheme {
                InboxPageBody(
                    settingsState = settingsState,
                    notificationsState = notificationState,
                    scaffoldState = scaffoldState,
                    allowPushState = allowPushState,
                    dayOnlyState = dayOnlyState,
                    selectedInPageMessageState = selectedInPageMessage,
                    showProductDetailsScreen = showProductScreen,
                    showThreadsScreen = showThreadsScreen,
                    coroutineScopeForSettings = coroutineScopeForSettings,
                    coroutineScopeForNotification = coroutineScopeForNotification
                )
            }
        }
    }
}
