/*
 * Builds the inbox screen as a callable composable: a Material Scaffold with a shared top bar and
 * snackbar host, whose body first checks two navigation flags and then shows the swipeable inbox
 * tabs. Every sheet, scope and mutable state comes from the caller. This class only writes those
 * states and opens those sheets from the tab callbacks. The tabs appear only when a stored user is
 * found for the page's context; otherwise the column holds nothing but the navigation checks.
 */
package com.jaltelin.messages.fragments

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.accompanist.pager.ExperimentalPagerApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.Navigation
import com.jaltelin.R
import com.jaltelin.messages.models.NotificationData
import com.jaltelin.messages.views.InboxTabsWithSwiping
import com.jaltelin.utils.PreferenceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Calling an instance like a function from composable code renders the screen with the injected
 * state.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalPagerApi::class)
class InboxScaffoldContent(
    private val scaffoldState                : ScaffoldState,
    private val page                         : InboxPage,
    private val productNavState              : State<Boolean>,
    private val chatNavState                 : State<Boolean>,
    private val scope                        : CoroutineScope,
    private val pushNotify24hState           : MutableState<Boolean?>,
    private val pushDayOnlyState             : MutableState<Boolean?>,
    private val pushSettingsSheet            : ModalBottomSheetState,
    private val notificationScope            : CoroutineScope,
    private val selectedNotification         : MutableState<NotificationData>,
    private val notificationSheet            : ModalBottomSheetState,
) {
    @Composable
    operator fun invoke() {
        // The scaffold state comes from the caller, so the snackbar host drives the caller's
        // snackbar queue.
        Scaffold(
            scaffoldState = scaffoldState,
            topBar        = InboxPageSingletons.inboxAppBar,
            snackbarHost  = InboxPageSingletons.redSnackbarHost,
            content       = { paddingValues ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    /** product notification navigation   */
                    if (productNavState.value) {
                        // If the notifications view model is null, the bundle still gets the key,
                        // with a null value.
                        val args = Bundle().apply {
                            putParcelable("product", page.notificationsViewModel?.product)
                        }
                        // This navigation runs in the composition body, so it repeats on each
                        // recomposition while the flag reads true.
                        Navigation.findNavController(page.requireView()).navigate(
                            resId = R.id.feed_product_detail_action,
                            args  = args
                        )
                    }

                    /** chat notification navigation    */
                    if (chatNavState.value) {
                        // Same pattern as the product branch, using the thread held by the
                        // notifications view model.
                        val args = Bundle().apply {
                            putParcelable("chat_thread", page.notificationsViewModel?.chatThread)
                        }
                        Navigation.findNavController(page.requireView()).navigate(
                            resId = R.id.messages_details,
                            args  = args
                        )
                    }

                    /** inbox page host    */
                    PreferenceUtils.getUser(page.requireContext())?.let { authUser ->
                        InboxTabsWithSwiping(
                            threadsViewModel       = page.threadsViewModel,
                            notificationsViewModel = page.notificationsViewModel,
                            isSelected             = PreferenceUtils.isUserLoggedIn(page.requireContext()),
                            user                   = authUser,
                            showMessageDetails     = ThreadSelectedHandler(page = page),
                            showUserProfile        = UserSelectedHandler(page = page),
                            enableNotifications    = {
                                scope.launch {
                                    // Both values become null when the view model or its user is
                                    // null, which the nullable state types allow.
                                    pushNotify24hState.value = page.notificationsViewModel?.user?.enablePushNotification24hours
                                    pushDayOnlyState.value   = page.notificationsViewModel?.user?.enablePushNotificationsDayOnly
                                    // The states are assigned before the sheet opens, so the sheet
                                    // already sees the current settings when it appears.
                                    pushSettingsSheet.show()
                                }
                            },
                            deleteNoti             = { notification ->
                                notificationScope.launch {
                                    // The chosen notification is stored before the sheet opens, so
                                    // the sheet acts on this notification and not the previous
                                    // one.
                                    selectedNotification.value = notification
                                    notificationSheet.show()
                                }
                            }
                        )
                    }
                }
            }
        )
    }
}
