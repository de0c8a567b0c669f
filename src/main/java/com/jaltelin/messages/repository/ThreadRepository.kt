/*
 * Reads thread documents from the Firestore "threads" collection and writes fields to them, keyed
 * by thread id. Each write method fills a fresh map through put, which drops null values, then
 * writes it with SetOptions.merge so fields missing from the map keep their stored values. Whether
 * userId matches the thread's senderId decides if a sender or a receiver field is written. Some
 * write methods return their Firestore task and others discard it.
 */
package com.jaltelin.messages.repository

import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.jaltelin.messages.models.ChatThread
import java.util.Date
import java.util.HashMap

/** This should handle DM processing of threads such as reading or updating a thread. */
object ThreadRepository {

  /**
   * @param threadId
   * @return thread snapshot task
   */
  fun getThread(threadId: String): Task<DocumentSnapshot> {
    // Returns the pending read; on completion the snapshot can be passed to
    // getChatThreadFromDocumentSnapshot.
    return FirebaseFirestore.getInstance().collection("threads").document(threadId).get()
  }

  fun getChatThreadFromDocumentSnapshot(doc: DocumentSnapshot): ChatThread? {
    // Firestore returns null here when the snapshot's document does not exist.
    return doc.toObject(ChatThread::class.java)
  }

  /**
   * Update time stamps.
   *
   * @param chatThread
   * @param userId
   */
  fun updateTimeStamps(
    chatThread: ChatThread,
    userId: String,
    currentTimeStamp: Long
  ) {
    val map: MutableMap<String, Any> = HashMap()
    updateTimeStampsForUserAndThread(chatThread, userId, currentTimeStamp, map)
    // threadId must be non-null, or !! throws before any write; the write task is discarded.
    FirebaseFirestore.getInstance()
      .collection("threads")
      .document(chatThread.threadId!!)
      .set(map, SetOptions.merge())
  }

  // add a MLI time stamp for a thread

  fun updateMLIStatus(chatThread: ChatThread, userId: String, currentTimeStamp: Long) {
    val map: MutableMap<String, Any> = HashMap()

    updateTimeStampsForUserAndThread(chatThread, userId, currentTimeStamp, map)
    // Added on top of the shared timestamp fields, so one merge write updates all three.
    put(map, "mliTimeStamp", currentTimeStamp)

    FirebaseFirestore.getInstance()
      .collection("threads")
      .document(chatThread.threadId!!)
      .set(map, SetOptions.merge())
  }

  fun updateRecentMessageNotSeenByUserId(chatThread: ChatThread, userId: String) {
    val map: MutableMap<String, Any> = HashMap()
    put(map, "recentMessageNotSeenByUserId", userId)
    FirebaseFirestore.getInstance()
      .collection("threads")
      .document(chatThread.threadId!!)
      .set(map, SetOptions.merge())
  }

  fun updateBlockerUserId(chatThreadId: String, userId: String): Task<Void> {
    val docData: MutableMap<String, Any> = HashMap()
    put(docData, "blockerUserId", userId)
    // Taken from the device clock in epoch milliseconds, not from a caller-supplied value.
    put(docData, "lastModifiedTimestamp", Date().time)

    return FirebaseFirestore.getInstance()
      .collection("threads")
      .document(chatThreadId)
      .set(docData, SetOptions.merge())
  }

  fun updateBlockerUserIdAfterUnBlock(chatThreadId: String): Task<Void> {
    val docData: MutableMap<String, Any> = HashMap()
    // Under a merge set, FieldValue.delete() removes blockerUserId from the stored document.
    docData["blockerUserId"] = FieldValue.delete()
    put(docData, "lastModifiedTimestamp", Date().time)

    return FirebaseFirestore.getInstance()
      .collection("threads")
      .document(chatThreadId)
      .set(docData, SetOptions.merge())
  }

  fun updateConfirmLegalTimestamp(chatThread: ChatThread, userId: String): Task<Void> {
    val map: MutableMap<String, Any> = HashMap()
    // The sender key is chosen only when senderId equals userId case-sensitively; a null senderId
    // picks the receiver key.
    put(
      map,
      if (chatThread.senderId.equals(userId, ignoreCase = false)) "senderConfirmLegalTimestamp"
      else "receiverConfirmLegalTimestamp",
      if (chatThread.senderId.equals(userId, ignoreCase = false)) Date().time else Date().time
    )
    return FirebaseFirestore.getInstance()
      .collection("threads")
      .document(chatThread.threadId!!)
      .set(map, SetOptions.merge())
  }

  /**
   * For senderId "a", userId "a" and 1000, the map gets senderLastMessageTimestamp=1000 and
   * lastModifiedTimestamp=1000; userId "b" writes receiverLastMessageTimestamp=1000 instead.
   */
  private fun updateTimeStampsForUserAndThread(
    chatThread: ChatThread,
    userId: String,
    currentTimeStamp: Long,
    docData: MutableMap<String, Any>
  ) {
    // for this user
    put(
      docData,
      if (chatThread.senderId.equals(userId, ignoreCase = false)) "senderLastMessageTimestamp"
      else "receiverLastMessageTimestamp",
      currentTimeStamp
    )

    // last modified time stamp
    put(docData, "lastModifiedTimestamp", currentTimeStamp)
  }

  /**
   * Used by every write method, so a null value leaves its key out and the merge keeps the stored
   * field.
   */
  fun put(docData: MutableMap<String, Any>, Key: String, value: Any?) {
    // null values are skipped
    if (value == null) return
    docData[Key] = value
  }
}
