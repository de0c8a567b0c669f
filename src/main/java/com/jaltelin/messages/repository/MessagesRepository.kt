/*
 * Turns live Firestore queries into cold flows. Each collection registers a snapshot listener,
 * wraps every callback as a success or error response and sends it downstream. The listener stays
 * registered until the collector cancels, and then awaitClose removes it. Threads are filtered by
 * membership and, depending on a remote config flag, by chat support status. Messages are read
 * from one thread, and notifications are filtered to one user.
 */
package com.jaltelin.messages.repository

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jaltelin.messages.models.ChatThread
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class MessagesRepository {

    private val firestore = FirebaseFirestore.getInstance()

    fun getThreads(userId: String): Flow<ThreadsResponse> {
        return callbackFlow {
            // The flag is read once each time the flow is collected, so a config change does not
            // swap the query for a flow that is already running.
            val config = FirebaseRemoteConfig.getInstance()
            val chatSupportEnabled = config.getBoolean("chat_support_enabled")

            // Chat support threads are only listed when enabled in remote config
            val listenerRegistration = when (chatSupportEnabled) {
                true -> {
                    // Lists threads whose userIds array contains the user, newest
                    // lastModifiedTimestamp first.
                    firestore.collection("threads")
                        .whereArrayContains("userIds", userId)
                        .orderBy("lastModifiedTimestamp", Query.Direction.DESCENDING)
                        .addSnapshotListener { snapshot, exception ->
                            val response = if (exception == null) {
                                OnSuccessThreads(snapshot)
                            } else {
                                OnErrorThreads(exception = exception)
                            }

                            // trySend does not suspend inside the listener callback and its result
                            // is ignored, so a response the channel cannot accept is dropped.
                            trySend(response)
                        }
                }
                false -> {
                    // Same query plus an equality filter on isChatSupport; Firestore equality
                    // filters also leave out documents that lack that field.
                    firestore.collection("threads")
                        .whereArrayContains("userIds", userId)
                        .whereEqualTo("isChatSupport", false)
                        .orderBy("lastModifiedTimestamp", Query.Direction.DESCENDING)
                        .addSnapshotListener { snapshot, exception ->
                            val response = if (exception == null) {
                                OnSuccessThreads(snapshot)
                            } else {
                                OnErrorThreads(exception = exception)
                            }

                            trySend(response)
                        }
                }
            }

            // Suspends until the collector cancels, then unregisters the listener; callbackFlow
            // requires this call before its block ends.
            awaitClose { listenerRegistration.remove() }
        }
    }

    fun getMessages(chatThread: ChatThread): Flow<MessagesResponse> {
        return callbackFlow {
            val listenerRegistration = firestore.collection("threads")
                .document(chatThread.threadId!!)
                .collection("messages")
                .orderBy("timestamp", Query.Direction.DESCENDING)
                .addSnapshotListener { snapshot, exception ->
                    val response = if (exception == null) {
                        OnSuccess(snapshot)
                    } else {
                        OnError(exception = exception)
                    }

                    trySend(response)
                }

            awaitClose { listenerRegistration.remove() }
        }
    }

    fun getNotifications(userId: String): Flow<NotificationsResponse> {
        return callbackFlow {
            val listenerRegistration = firestore.collection("notifications")
                .whereEqualTo("userId", userId)
                .whereEqualTo("deleteTimestamp", 0)
                .orderBy("notificationTimestamp", Query.Direction.DESCENDING)
                .addSnapshotListener { snapshot, exception ->
                    val response = if (exception == null) {
                        OnSuccessNotifications(snapshot)
                    } else {
                        OnErrorNotifications(exception = exception)
                    }

                    trySend(response)
                }

            awaitClose { listenerRegistration.remove() }
        }
    }
}
