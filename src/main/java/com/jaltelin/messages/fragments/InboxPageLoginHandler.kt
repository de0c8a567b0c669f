/*
 * Runs once a login step reports its outcome, and wires an inbox page to its data and its Compose
 * screen. On success with a logged-in user, it creates the thread and notification view models for
 * the stored user id and writes a last-seen time to Firestore. It then subscribes view-model
 * LiveData to small handler objects tied to the page's view lifecycle. Last, it sets the Compose
 * content, which holds the sheet, scaffold and snackbar states and passes them all into
 * InboxPageBody. There, two nested modal bottom sheets, push settings and notification delete,
 * wrap the scaffold. The view models must be set on the page before the content composes, because
 * the composition reads them.
 */
package com.jaltelin.messages.fragments

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jaltelin.composeui.ButtonApplyStyle
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.uiRoundedCornerShapeWithLargeTopRoundedCorners
import kotlinx.coroutines.CoroutineScope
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

/**
 * Used as a (Boolean) -> Unit callback; it holds the page whose view-model fields it fills and the
 * ComposeView it renders into.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class InboxPageLoginHandler(
    private val page: InboxPage, private val view: ComposeView
) : Function1<Boolean, Unit> {

    /**
     * A false argument returns at once, leaving the view models unset and no content set on the
     * view.
     */
    override fun invoke(finish: Boolean) {
        if (!finish) return

        // Enable Firestore logging for the logged-in user
        if (PreferenceUtils.isUserLoggedIn(page.requireContext())) {
            FirebaseFirestore.setLoggingEnabled(true)

            // A null user id leaves threadsViewModel null, and every later ?. call on it is then
            // skipped.
            val currentUserId = PreferenceUtils.getUserId(page.requireContext())
            page.threadsViewModel = currentUserId?.let { ThreadsViewModel(it) }
            page.threadsViewModel?.setProgressBar(true)

            // The user id is read again from preferences here and once more for the status write
            // below, rather than reusing currentUserId.
            page.notificationsViewModel =
                PreferenceUtils.getUserId(page.requireContext())?.let { NotificationsViewModel(it) }
            page.notificationsViewModel?.setProgressBar(true)

            // Update last seen timestamp to now
            val currentDate = Date()
            // Date.time gives milliseconds since the epoch, so the stored lastSeenTimestamp is a
            // Long.
            val dataToSave = HashMap<String, Any>()
            dataToSave["lastSeenTimestamp"] = currentDate.time
            PreferenceUtils.getUserId(page.requireContext())?.let {
                // SetOptions.merge() writes only lastSeenTimestamp and keeps the document's other
                // fields. The empty completion listener means a failed write goes unreported.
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

            // Each observer is bound to viewLifecycleOwner, so it stops receiving values once the
            // page's view is destroyed. Each emitted value builds a fresh handler.
            page.notificationsViewModel?.notificationsNum?.observe(page.viewLifecycleOwner,
                    FunctionObserver { count: Int? -> NotificationCountSetter(count) })

            // A null value counts as false through "show == true". Every emission reuses the
            // single updatingDialog built above, so showing and hiding act on one dialog.
            page.notificationsViewModel?.showUpdatePush?.observe(page.viewLifecycleOwner,
                    FunctionObserver { show: Boolean? -> UpdateDialogToggle(updatingDialog)(show == true) })

            // Same null-to-false rule; the handler gets the page so it can react on it.
            page.threadsViewModel?.errorGetThreads?.observe(page.viewLifecycleOwner,
                FunctionObserver { ThreadsErrorHandler(page)(it == true) }
            )

            page.notificationsViewModel?.showErrorNoti?.observe(page.viewLifecycleOwner,
                FunctionObserver { NotificationsErrorHandler(page)(it == true) }
            )

            page.notificationsViewModel?.showDeletedNoti?.observe(page.viewLifecycleOwner,
                FunctionObserver { DeletedThreadHandler(page)(it == true) }
            )
        }

        // The lambda runs on first composition and on each recomposition. State that must survive
        // recomposition is therefore wrapped in remember or remember-based builders.
        view.setContent {
            // observeAsState(false) yields false until the LiveData emits its first value, so
            // neither screen shows at start.
            val showThreadsScreen = page.notificationsViewModel?.navigateToThreads
                ?.observeAsState(false)!!
            val showProductScreen = page.notificationsViewModel?.navigateToProductDetails
                ?.observeAsState(false)!!

            // The sheet asks confirmValueChange before each state change. Each sheet has its own
            // coroutine scope for its show and hide animations.
            val settingsState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden,
                confirmValueChange = InboxPageNotHalfExpanded)
            val coroutineScopeForSettings = rememberCoroutineScope()

            val notificationState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden,
                confirmValueChange = InboxPageNotHalfExpanded2)
            val coroutineScopeForNotification = rememberCoroutineScope()

            // Starts as an empty NotificationData; the delete sheet and scaffold share this state
            // for the notification the user picked.
            val selectedInPageMessage =
                remember { mutableStateOf(NotificationData()) }
            // The initial value is read from the user once, when first remembered. Later changes
            // to the user object do not update this state.
            val dayOnlyState =
                remember { mutableStateOf(page.notificationsViewModel?.user?.enablePushNotificationsDayOnly) }
            val allowPushState =
                remember { mutableStateOf(page.notificationsViewModel?.user?.enablePushNotification24hours) }

            // Starts at "", so the snackbar text is empty until textSnackbar emits.
            val textSnackbarState = page.threadsViewModel?.textSnackbar?.observeAsState("")!!

            val scaffoldState = rememberScaffoldState()
            val coroutineScopeSnackbar = rememberCoroutineScope()

            // Listen to events to show snackbars
            page.threadsViewModel?.showSnackbar?.observe(
                page.viewLifecycleOwner,
                FunctionObserver { show ->
                    if (show == true)
                        // showSnackbar suspends until the snackbar is dismissed or times out, so
                        // each event gets its own coroutine. The message is read from
                        // textSnackbarState when the coroutine runs.
                        coroutineScopeSnackbar.launch {
                            scaffoldState.snackbarHostState.showSnackbar(
                                message = textSnackbarState.value!!,
                                duration = SnackbarDuration.Short
                            )
                        }
                }
            )

            // The app theme wraps the whole body so both sheets and the scaffold share its
            // styling.
            JalteLinAppTheme {
                // All hoisted states and scopes go down to the body, so the sheets and scaffold
                // read and change the same instances.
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

    /**
     * The inbox with its two sheets: the push settings and the delete choice of a notification.
     */
    @Composable
    private fun InboxPageBody(
        settingsState: ModalBottomSheetState,
        notificationsState: ModalBottomSheetState,
        scaffoldState: ScaffoldState,
        allowPushState: MutableState<Boolean?>,
        dayOnlyState: MutableState<Boolean?>,
        selectedInPageMessageState: MutableState<NotificationData>,
        showProductDetailsScreen: State<Boolean>,
        showThreadsScreen: State<Boolean>,
        coroutineScopeForSettings: CoroutineScope,
        coroutineScopeForNotification: CoroutineScope
    ) {
        // The outer layout owns the push-settings sheet: a padded list of the two push toggles
        // above an apply button.
        ModalBottomSheetLayout(
            sheetState = settingsState,
            sheetShape = uiRoundedCornerShapeWithLargeTopRoundedCorners(),
            sheetContent = {
                LazyColumn(
                    modifier = Modifier.padding(Dimensions.grid_2),
                    content = InboxLazyColumnContent(coroutineScopeForSettings, settingsState,
                        dayOnlyState, allowPushState)
                )
                ButtonApplyStyle {
                    // The click handler gets the sheet state, both toggle states, the page and the
                    // settings scope, so it can use the chosen values and the sheet.
                    Button(
                        onClick = EditProfileAction(settingsState, allowPushState, dayOnlyState, page,
                            coroutineScopeForSettings),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(Dimensions.grid_2)
                    ) {
                        // The label comes from string resources, so it follows the device locale.
                        Text(stringResource(R.string.apply))
                    }
                }
            }
        ) {
            // The notification sheet's layout is the outer layout's content, so either sheet can
            // open over the scaffold.
            ModalBottomSheetLayout(
                sheetState = notificationsState,
                sheetShape = uiRoundedCornerShapeWithLargeTopRoundedCorners(),
                sheetContent = {
                    with(NotificationDeleteSheetContent(page, selectedInPageMessageState,
                        coroutineScopeForNotification, notificationsState)) { Content() }
                }
            ) {
                // InboxScaffoldContent is built with both sheet states, scopes and the
                // selected-message state, then invoked at once. The scaffold can therefore open
                // either sheet and set which notification the delete sheet acts on.
                InboxScaffoldContent(scaffoldState, page, showProductDetailsScreen, showThreadsScreen,
                    coroutineScopeForSettings, allowPushState, dayOnlyState, settingsState,
                    coroutineScopeForNotification, selectedInPageMessageState, notificationsState)()
            }
        }
    }
}
