/*
 * Lists the chat threads whose userIds include the signed-in user, most recently modified first,
 * and records when the user was last seen. A Remote Config flag decides whether support threads
 * are part of the query. The query and adapter are built in onCreateView only for a logged-in
 * user; otherwise the fragment asks MainViewModel to show the login, and mAdapter stays null,
 * which the safe calls in onStart and onStop allow. The last-seen time is written with a merge in
 * both onCreateView and onResume.
 */
package com.jaltelin.messages.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.SetOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jaltelin.R
import com.jaltelin.main.viewmodels.MainViewModel
import com.jaltelin.messages.adapters.ThreadAdapter
import com.jaltelin.utils.PreferenceUtils
import java.util.Date
import java.util.HashMap

class ThreadsFragment : Fragment() {

    private lateinit var mFirestore: FirebaseFirestore
    private lateinit var mQuery: Query
    private var mAdapter: ThreadAdapter? = null
    lateinit var mThreadsRecyclerView: RecyclerView
    lateinit var mEmptyView: ViewGroup

    companion object {
        @JvmField
        val TAG = "javaClass"
        fun newInstance() = ThreadsFragment()
    }

    private fun initFirestore() {
        FirebaseFirestore.setLoggingEnabled(true)

        // Get the Chat Threads collection reference
        mFirestore = FirebaseFirestore.getInstance()

        // With the flag on, no isChatSupport filter is applied, so support threads are listed too;
        // with it off, only documents whose isChatSupport equals false match.
        if (FirebaseRemoteConfig.getInstance().getBoolean("chat_support_enabled")) {
            PreferenceUtils.getUserId(requireContext())?.let { userId ->
                mQuery = mFirestore.collection("threads")
                        .whereArrayContains("userIds", userId)
                        .orderBy("lastModifiedTimestamp", Query.Direction.DESCENDING)
            }

        } else {
            PreferenceUtils.getUserId(requireContext())?.let { userId ->
                mQuery = mFirestore.collection("threads")
                        .whereArrayContains("userIds", userId)
                        .whereEqualTo("isChatSupport", false)
                        .orderBy("lastModifiedTimestamp", Query.Direction.DESCENDING)
            }
        }
    }

    private fun initRecyclerView() {
        // The adapter takes mQuery, so initFirestore has to run first, along with the user name
        // read from preferences.
        mAdapter = object : ThreadAdapter(mQuery, PreferenceUtils.getUserName(requireContext())) {
            override fun onDataChanged() {
                if (itemCount == 0) {
                    // Show a message
                    mThreadsRecyclerView.visibility = View.GONE
                    mEmptyView.visibility = View.VISIBLE
                } else {
                    // Hide the message
                    mThreadsRecyclerView.visibility = View.VISIBLE
                    mEmptyView.visibility = View.GONE
                }
            }
        }.apply {
            // RecyclerView holds back a saved scroll position until the list has items, so it is
            // not applied to the empty list shown before the query returns.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }

        mThreadsRecyclerView.layoutManager = LinearLayoutManager(context)
        mThreadsRecyclerView.adapter = mAdapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_threads, container, false)

        // Initialize the Views
        mEmptyView = rootView.findViewById(R.id.view_empty)!!
        mThreadsRecyclerView = rootView.findViewById(R.id.recycler_threads)!!

        // Only a logged-in user gets a query, an adapter and a last-seen update.
        if (PreferenceUtils.isUserLoggedIn(requireContext())) {
            // Initialize Threads
            initFirestore()
            initRecyclerView()

            // Update last seen
            val data: MutableMap<String, Any> = HashMap()
            // Date().time is milliseconds since the epoch.
            data["lastSeenTimestamp"] = Date().time
            // SetOptions.merge() updates only lastSeenTimestamp and keeps any other fields already
            // on the users_status document.
            PreferenceUtils.getUserId(requireContext())?.let {
                FirebaseFirestore.getInstance()
                        .collection("users_status")
                        .document(it)
                        .set(data, SetOptions.merge())
                        .addOnCompleteListener {
                            // Do Nothing
                        }
            }

        } else {
            // Request the auth login
            MainViewModel.showAuthLogin.value = true
        }

        return rootView
    }

    override fun onResume() {
        super.onResume()

        // The write is repeated here so the last-seen time refreshes each time the fragment comes
        // back to the foreground; on first display it runs after the one in onCreateView.
        if (PreferenceUtils.isUserLoggedIn(requireContext())) {
            // Update last seen
            val data: MutableMap<String, Any> = HashMap()
            data["lastSeenTimestamp"] = Date().time
            PreferenceUtils.getUserId(requireContext())?.let {
                FirebaseFirestore.getInstance()
                        .collection("users_status")
                        .document(it)
                        .set(data, SetOptions.merge())
                        .addOnCompleteListener {
                            // Do Nothing
                        }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The safe call skips listening when no adapter was built because the user was not logged
        // in.
        mAdapter?.startListening()
    }

    override fun onStop() {
        super.onStop()
        mAdapter?.stopListening()
    }
}
