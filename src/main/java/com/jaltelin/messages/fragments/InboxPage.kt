/*
 * Hosts the inbox inside a ComposeView and records the user's last-seen time in Firestore on each
 * resume. onCreateView asks MainViewModel to show the login screen when no user is logged in and
 * no authentication is running. It then hands this page and the view to InboxPageLoginHandler
 * through loginFinish. The two nullable view model fields are read by this package's handler
 * classes, which skip their work while a field is null.
 */
package com.jaltelin.messages.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.jaltelin.main.logging.LoggingService
import com.jaltelin.main.viewmodels.MainViewModel
import com.jaltelin.messages.viewmodels.NotificationsViewModel
import com.jaltelin.messages.viewmodels.ThreadsViewModel
import com.jaltelin.utils.PreferenceUtils
import java.util.Date

class InboxPage : Fragment() {

    var threadsViewModel: ThreadsViewModel? = null

    var notificationsViewModel: NotificationsViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        val composeView = ComposeView(inflater.context)
        if (!PreferenceUtils.isUserLoggedIn(requireContext()
            ) && !MainViewModel.authenticationInProgress) {
            MainViewModel.showAuthLogin.value = true
        }
        // Observing with viewLifecycleOwner ties the observer to this view's life, so a recreated
        // view registers a fresh one.
        MainViewModel.loginFinish.observe(viewLifecycleOwner,
            ObserverAdapter(InboxPageLoginHandler(this, composeView)))
        return composeView
    }

    override fun onResume() {
        super.onResume()
        LoggingService.logCurrentScreen(requireActivity(), "InboxPage")
        if (PreferenceUtils.isUserLoggedIn(requireContext()
            )) {
            val userStatus = HashMap<String, Any>()
            // Date().time gives epoch milliseconds, and SetOptions.merge() below writes only this
            // field, leaving other fields of the user's users_status document intact.
            userStatus["lastSeenTimestamp"] = Date().time
            // No write happens when getUserId returns null, and the completion result is ignored.
            PreferenceUtils.getUserId(requireContext()
            )?.let {
                FirebaseFirestore.getInstance().collection("users_status").document(it)
                    .set(userStatus, SetOptions.merge())
                    .addOnCompleteListener { }
            }
        }
    }
}
