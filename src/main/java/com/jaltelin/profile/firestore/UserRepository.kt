/*
 * Writes the signed-in user's profile and messaging token to that user's document in the Firestore
 * "users" collection, and streams follow relationships from the "followers" collection. The two
 * writers build a map through put, which drops null values, and then merge it into the document,
 * so fields missing from the map keep their stored values. Both follow queries read the same
 * collection and differ only in the field they match. Each wraps a snapshot listener in a
 * callbackFlow, which emits success or error responses until the collector cancels.
 */
package com.jaltelin.profile.firestore

import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.SetOptions
import com.jaltelin.common.model.User
import com.jaltelin.main.viewmodels.MainViewModel
import com.jaltelin.utils.FirestoreUtil
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.withContext

object UserRepository {

    suspend fun syncUser(user: User) {
        val data = HashMap<String, Any>()
        put(data, "id", user.id)
        put(data, "name", user.name)
        put(data, "email", user.email)
        put(data, "phoneNumber", user.phoneNumber)
        put(data, "photoUrl", user.photoUrl)

        // The location is stored whole under one key, and its fields are also copied to top-level
        // keys below; a null location adds neither.
        put(data, "bingoDealLocation", user.bingoDealLocation)
        user.localTimeZoneIdentifier?.let { put(data, "localTimeZoneIdentifier", it) }
        user.bingoDealLocation?.let {
            put(data, "latitude", it.latitude)
            put(data, "longitude", it.longitude)
            put(data, "city", it.city)
            put(data, "state", it.state)
            put(data, "zip", it.zip)
            put(data, "address", it.address)
            put(data, "locationName", it.name)
            put(data, "country", it.country)
            put(data, "countryCode", it.countryCode)
        }

        put(data, "userLastUpdate", Date().time)
        put(data, "lastModifiedTimestamp", Date().time)

        // created if needed
        if (user.createdTimestamp == null) {
            // Without a createdTimestamp on the User, a new one is written; otherwise the key is
            // left out, and the merge keeps any stored value.
            put(data, "createdTimestamp", Date().time)
        }

        // The document id is the auth uid, not user.id, and !! throws if nobody is signed in.
        FirebaseFirestore.getInstance().collection("users")
                .document(FirebaseAuth.getInstance().currentUser!!.uid)
                .set(data, SetOptions.merge())

        // The Task returned by set is not awaited, so loginFinish is set before the write is
        // confirmed.
        withContext(Dispatchers.Main) {
            MainViewModel.loginFinish.value = true
        }
    }

    /**
     * The returned Task is not awaited here; the caller gets the snapshot, which has no data when
     * no document has that id.
     */
    fun getUser(userId: String): Task<DocumentSnapshot> {
        return FirebaseFirestore.getInstance().collection("users")
            .document(userId)
            .get()
    }

    /**
     * Returns the followers of the given userId
     */
    fun getUserFollowers(userId: String): Flow<FollowersResponse> = callbackFlow {

        val query = FirebaseFirestore.getInstance()
            .collection("followers")
            .whereEqualTo(FirestoreUtil.PROFILE_USER_ID, userId)
            .orderBy("followTimestamp", Query.Direction.DESCENDING)

        // Each query result or error becomes one response, offered with trySend, which does not
        // suspend inside the listener.
        val subscription = query.addSnapshotListener { snapshot, e ->
            val response = if (e == null) {
                OnSuccessFollowers(snapshot)
            } else {
                OnErrorFollowers(e)
            }
            trySend(response)
        }
        // The flow suspends here until collection stops, then removes the listener so no further
        // snapshots are delivered.
        awaitClose { subscription.remove() }
    }

    /**
     * Returns the Users userId follows
     */
    fun getUserFollowings(userId: String): Flow<FollowingsResponse> = callbackFlow {

        // The followers query is reused, but matching on the follower field gives the users userId
        // follows, newest first.
        val query = FirebaseFirestore.getInstance()
            .collection("followers")
            .whereEqualTo(FirestoreUtil.FOLLOWER_USER_ID, userId)
            .orderBy("followTimestamp", Query.Direction.DESCENDING)

        val subscription = query.addSnapshotListener { snapshot, e ->
            val response = if (e == null) {
                OnSuccessFollowings(snapshot)
            } else {
                OnErrorFollowings(e)
            }
            trySend(response)
        }
        awaitClose { subscription.remove() }
    }

    // Skips null values
    fun put(docData: MutableMap<String, Any>, Key: String, value: Any?) {
        // A null value adds no key at all, so with a merge write a stored value is kept rather
        // than overwritten with null.
        if (value == null) return
        docData.put(Key, value)
    }

    fun sendRegistrationToServer(newToken: String) {
        // With no signed-in user, nothing is written and the token is not stored.
        FirebaseAuth.getInstance().currentUser?.let {
            val data = HashMap<String, Any>()
            put(data, "androidMessagingToken", newToken)
            put(data, "androidMessagingTokenLastUpdate", Date().time)
            // The same token and time are written under both the Android-specific keys and the
            // general keys.
            put(data, "messagingToken", newToken)
            put(data, "messagingTokenLastUpdate", Date().time)
            put(data, "latestTokenPlatform", "android")
            put(data, "lastModifiedTimestamp", Date().time)

            put(data, "platform", "android")
            put(data, "buildVersion", "0.0.254")

            FirebaseFirestore.getInstance().collection("users")
                .document(FirebaseAuth.getInstance().currentUser!!.uid)
                .set(data, SetOptions.merge())
        }
    }
}
