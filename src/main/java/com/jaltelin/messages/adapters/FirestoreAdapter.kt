package com.jaltelin.messages.adapters

import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import timber.log.Timber

/**
 * A RecyclerView adapter over the documents of a Firestore query. Between startListening and
 * stopListening it holds the query's latest result, redraws on each change and then calls
 * onDataChanged.
 */
abstract class FirestoreAdapter<VH : RecyclerView.ViewHolder>(private val mQuery: Query) :
    RecyclerView.Adapter<VH>() {

    private var mRegistration: ListenerRegistration? = null
    private var mSnapshots: List<DocumentSnapshot> = emptyList()

    fun startListening() {
        if (mRegistration == null) {
            mRegistration = mQuery.addSnapshotListener { snapshot, e ->
                if (e != null) Timber.w(e)
                if (snapshot != null) {
                    mSnapshots = snapshot.documents
                    notifyDataSetChanged()
                    onDataChanged()
                }
            }
        }
    }

    fun stopListening() {
        mRegistration?.remove()
        mRegistration = null
    }

    override fun getItemCount(): Int = mSnapshots.size

    protected fun getSnapshot(position: Int): DocumentSnapshot = mSnapshots[position]

    protected open fun onDataChanged() {}
}
