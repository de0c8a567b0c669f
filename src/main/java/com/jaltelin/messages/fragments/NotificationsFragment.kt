/*
 * Shows the signed-in user's notifications in a list fed by a Firestore query, and switches to an
 * empty view when the list has no items. onCreateView binds the views, builds the query and then
 * the adapter, in that order, because the adapter is constructed from mQuery. When the adapter
 * reports no items and the user is logged in, a listener on the user's document is attached once;
 * it shows the push-notification button only when neither push preference is on, and tapping the
 * button opens a dialog for the loaded user. onStart and onStop start and stop the adapter, and
 * onStop also removes the user listener so it can be attached again later.
 */
package com.jaltelin.messages.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.jaltelin.R
import com.jaltelin.common.model.User
import com.jaltelin.messages.adapters.NotificationsAdapter
import com.jaltelin.utils.PreferenceUtils
import com.jaltelin.utils.PushNotificationsDialog

class NotificationsFragment : Fragment() {

    private lateinit var mFirestore: FirebaseFirestore
    private lateinit var mQuery: Query
    private var mAdapter: NotificationsAdapter? = null
    private var mUserListener: ListenerRegistration? = null
    lateinit var mNotificationsRecyclerView: RecyclerView
    lateinit var mEmptyView: ViewGroup
    private lateinit var mEditPushNotifications: MaterialButton
    var user: User? = null

    companion object {
        @JvmField
        val TAG = "javaClass"
        fun newInstance() = NotificationsFragment()
    }

    private fun initFirestore() {
        FirebaseFirestore.setLoggingEnabled(true)

        // Query the user's notifications that are not deleted, newest first
        mFirestore = FirebaseFirestore.getInstance()
        mQuery = mFirestore.collection("notifications")
                .whereEqualTo("userId", PreferenceUtils.getUserId(requireContext()))
                .whereEqualTo("deleteTimestamp", 0)
                .orderBy("notificationTimestamp", Query.Direction.DESCENDING)
    }

    private fun initRecyclerView() {
        // The anonymous subclass overrides the adapter's onDataChanged hook; it reaches into the
        // fragment's views, so they must be bound before the adapter is created.
        mAdapter = object : NotificationsAdapter(mQuery, requireActivity()) {
            override fun onDataChanged() {
                if (itemCount == 0) {
                    // Show a message
                    mNotificationsRecyclerView.visibility = View.GONE
                    mEmptyView.visibility = View.VISIBLE

                    // The null check keeps repeated empty results from stacking extra listeners on
                    // the same document; onStop clears the field so a later empty result can
                    // attach a new one.
                    if (PreferenceUtils.isUserLoggedIn(requireContext()) && mUserListener == null) {
                        mUserListener = FirebaseFirestore.getInstance().collection("users")
                                .document(PreferenceUtils.getUserId(requireContext())!!)
                                .addSnapshotListener { snapshot, e ->
                                    if (snapshot != null && snapshot.exists() && snapshot.data != null && snapshot.data!!.isNotEmpty()) {
                                        // The user is kept on the fragment so
                                        // openPushNotifications can pass it to the dialog; it
                                        // stays null until the first snapshot arrives.
                                        user = snapshot.toObject(User::class.java)

                                        if (user != null) {
                                            // Show the edit push notifications button only if the user has no preferences set
                                            if (user?.enablePushNotification24hours == true || user?.enablePushNotificationsDayOnly == true) {
                                                mEditPushNotifications.visibility = View.GONE
                                            } else {
                                                mEditPushNotifications.visibility = View.VISIBLE
                                            }
                                        }
                                    }
                                }
                    }

                } else {
                    // Hide the message
                    mNotificationsRecyclerView.visibility = View.VISIBLE
                    mEmptyView.visibility = View.GONE

                    // With at least one notification the button is hidden whatever the user's
                    // preferences are.
                    mEditPushNotifications.visibility = View.GONE
                }
            }
        }.apply {
            // PREVENT_WHEN_EMPTY makes RecyclerView wait to restore a saved scroll position until
            // the adapter has items, so it is not lost on the empty list shown before the first
            // results.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }

        mNotificationsRecyclerView.layoutManager = LinearLayoutManager(context)
        mNotificationsRecyclerView.adapter = mAdapter
    }

    private fun openPushNotifications() {
        // A tap before the user document has loaded does nothing.
        if (user != null) {
            PushNotificationsDialog.newInstance(user!!).show(
                    requireActivity().supportFragmentManager,
                    getString(R.string.dialog_push_notifications)
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_notifications, container, false)

        // Initialize the Views
        mNotificationsRecyclerView = rootView.findViewById(R.id.recycler_notifications)!!
        mEmptyView = rootView.findViewById(R.id.view_empty)!!
        mEditPushNotifications = rootView.findViewById(R.id.enable_push_notifications)!!
        mEditPushNotifications.setOnClickListener { openPushNotifications() }

        // Initialize Notifications
        initFirestore()
        // Must follow initFirestore, since the adapter is built from mQuery.
        initRecyclerView()

        return rootView
    }

    override fun onStart() {
        super.onStart()
        mAdapter?.startListening()
    }

    override fun onStop() {
        super.onStop()
        mAdapter?.stopListening()
        // Setting the field to null lets the guard in onDataChanged attach a fresh listener after
        // the next onStart.
        mUserListener?.remove()
        mUserListener = null
    }
}
