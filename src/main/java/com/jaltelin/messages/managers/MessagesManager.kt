/*
 * Sends chat messages into a Firestore thread's messages subcollection and, once a write succeeds,
 * runs the follow-up work: MLI timestamp handling, marking the message unseen, and calling the
 * "sendEmailNotification" cloud function with a JSON payload. updateMLI and mliCheck work as a
 * pair. updateMLI re-reads the thread from the server when the local copy lacks an MLI timestamp,
 * orders the two participants' timestamps so the current user's comes first, and hands them to
 * mliCheck. mliCheck then either logs an MLI event or just refreshes timestamps. Separate helpers
 * resolve a thread through a callable function and fetch the other participant's user document.
 */
package com.jaltelin.messages.managers

import android.app.Activity
import android.text.TextUtils
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.gson.Gson
import com.jaltelin.main.logging.LoggingService
import com.jaltelin.messages.models.ChatMessage
import com.jaltelin.messages.models.ChatThread
import com.jaltelin.messages.models.EmailAndNotification
import com.jaltelin.messages.models.EmailData
import com.jaltelin.messages.models.NotificationData
import com.jaltelin.messages.repository.ThreadRepository
import java.util.Date
import timber.log.Timber

/**
 * Singleton holding only constants and stateless helpers, so calls can come from any screen
 * without setup.
 */
object MessagesManager {
    const val TAG = "MESSAGES_MANAGER"

    const val CHAT_CLICK_ACTION_KEY = "OPEN_MAIN_ACTIVITY"

    /******************************************************************************
     ******************************************************************************
     * MESSAGE
     ******************************************************************************
     *****************************************************************************/
    private fun getMessagesCollectionReference(chatThreadId: String): CollectionReference {
        // Messages live at threads/{chatThreadId}/messages, so each thread's messages are isolated
        // under its own document.
        return FirebaseFirestore.getInstance()
                .collection("threads")
                .document(chatThreadId)
                .collection("messages")
    }

    /**
     * Returns null without writing when the message is null or its text is null or empty.
     * Otherwise it returns the add task, whose success listener does the follow-up work; callers
     * observing the returned task are not told whether that follow-up work succeeded. Throws at
     * once if chatThread.threadId is null.
     */
    fun sendMessage(activity: Activity, userId: String, chatThread: ChatThread, chatMessage: ChatMessage?): Task<DocumentReference>? {
        if (chatMessage != null && !TextUtils.isEmpty(chatMessage.text)) {
            // Created once here and captured by the listener below for serializing the payload.
            val gson = Gson()
            return getMessagesCollectionReference(chatThread.threadId!!).add(chatMessage)
                    .addOnSuccessListener {

                        // update MLI on success
                        updateMLI(activity, userId, chatThread)

                        // send email and notification
                        val emailAndNotification = EmailAndNotification().apply { type = 2 }

                        // Picks the author's display name: if the author is the thread's receiver,
                        // the receiver's name is used, otherwise the sender's.
                        val messageFromUserName = if (chatMessage.userId == chatThread.receiverId!!) {
                            chatThread.receiverName
                        } else {
                            chatThread.senderName
                        }

                        val threadId = chatThread.threadId!!

                        // This resolves to the other participant, not the author. For example,
                        // with senderId "A", receiverId "B" and an author of "B", the value is
                        // "A"; an author of "A" gives "B".
                        val messageFromUserId = if (chatMessage.userId == chatThread.receiverId!!) {
                            chatThread.senderId
                        } else {
                            chatThread.receiverId
                        }

                        // Any `!!` in this listener throws inside the success callback, so a
                        // thread missing names or ids stops the email and notification step after
                        // the message itself is already stored.
                        val emailData = EmailData(messageFromUserName!!, threadId, messageFromUserId!!, "")

                        // When the thread has no subjectPhoto, a fixed default image URL is sent
                        // instead, so the notification always carries a photo value.
                        val notificationData = NotificationData(chatMessage.text!!,
                                chatThread.subjectName!!,
                                messageFromUserId,
                                chatThread.subjectPhoto ?: "https://storage.example/default-user.jpg?alt=media&token=YOUR_STORAGE_TOKEN",
                                threadId)

                        emailAndNotification.emailData = emailData
                        emailAndNotification.notificationData = notificationData

                        // The whole payload goes to the callable as one JSON string rather than as
                        // a map.
                        val emailAndNotificationJson = gson.toJson(emailAndNotification)

                        // Passes the thread's current recentMessageNotSeenByUserId through; a null
                        // value throws here, before the cloud function is called.
                        ThreadRepository.updateRecentMessageNotSeenByUserId(chatThread, chatThread.recentMessageNotSeenByUserId!!)

                        // The call's result is not used; the empty success listener only attaches
                        // to the task.
                        FirebaseFunctions.getInstance().getHttpsCallable("sendEmailNotification")
                                .call(emailAndNotificationJson)
                                // success callback
                                .addOnSuccessListener {}
                    }
        }
        // Reached only for a missing or empty message.
        return null
    }

    /**************************************************************************
     **************************************************************************
     * THREADID
     **************************************************************************
     **************************************************************************/
    fun getThreadIdForSubjectAndSeller(tempChatThread: ChatThread): Task<ChatThread> {
        val gson = Gson()
        // The thread is serialized to a JSON string so the cloud function receives it as a single
        // argument.
        val tempChatThreadJson = gson.toJson(tempChatThread)
        return FirebaseFunctions.getInstance()
                .getHttpsCallable("getThreadIdForSubjectAndSeller")
                .call(tempChatThreadJson)
                .continueWith { task ->
                    // A failed call fails the returned task with the call's own exception.
                    val data = task.result.data
                    // The callable's result data is turned into a string and parsed as a
                    // ChatThread; a parse error is logged and yields null.
                    val chatThread = try {
                        Gson().fromJson(data.toString(), ChatThread::class.java)
                    } catch (e: Exception) {
                        Timber.e(e)
                        null
                    }
                    // A null from a parse failure throws here, and an exception inside
                    // continueWith fails the returned task, so callers never receive a null
                    // ChatThread.
                    chatThread!!
                }
    }


    /**************************************************************************
     **************************************************************************
     * MLI
     **************************************************************************
     **************************************************************************/
    private const val MLI_WINDOW: Long = 24 * 60 * 60 * 1000L

    // If the thread has no MLI timestamp yet, fetch it and check for MLI; otherwise just update the timestamps.
    fun updateMLI(activity: Activity, userId: String, chatThread: ChatThread?) {
        // The server is read only when the local thread has no MLI timestamp; the else branch
        // below just stamps the current time.
        if (chatThread != null && !chatThread.hasMliTimeStamp()) {
            ThreadRepository
                    .getThread(chatThread.threadId!!)
                    .addOnSuccessListener(object : OnSuccessListener<DocumentSnapshot> {
                        override fun onSuccess(documentSnapshot: DocumentSnapshot) {
                            // The fresh server copy decides the outcome, because another write may
                            // have set the MLI timestamp since the local copy was loaded.
                            val chatThreadFromDocumentSnapshot = ThreadRepository.getChatThreadFromDocumentSnapshot(documentSnapshot)!!
                            if (chatThreadFromDocumentSnapshot.hasMliTimeStamp()) {
                                ThreadRepository.updateTimeStamps(chatThread, userId, Date().time)
                            } else {
                                // get fresh timestamps from the updated DocumentSnapshot
                                val senderLastMessageTimestamp: Long
                                val receiverLastMessageTimestamp: Long
                                // mliCheck expects the current user's timestamp first. Example:
                                // the user is the receiver, and the stored sender and receiver
                                // stamps are 100 and 200. The call then gets 200 as its first
                                // timestamp and 100 as its second.
                                if (chatThreadFromDocumentSnapshot.senderId.equals(userId)) {
                                    // the current user is the sender and receiver is the other party
                                    // [sender]    <----> [receiver]
                                    // ["senderLastMessageTimestamp"] <----> [receiverLastMessageTimestamp]
                                    senderLastMessageTimestamp = chatThreadFromDocumentSnapshot.senderLastMessageTimestamp
                                    receiverLastMessageTimestamp = chatThreadFromDocumentSnapshot.receiverLastMessageTimestamp
                                } else {
                                    // the current user is the receiver and sender is the other party
                                    // [sender]    <----> [receiver]
                                    // ["receiverLastMessageTimestamp"] <----> [senderLastMessageTimestamp]
                                    receiverLastMessageTimestamp = chatThreadFromDocumentSnapshot.senderLastMessageTimestamp
                                    senderLastMessageTimestamp = chatThreadFromDocumentSnapshot.receiverLastMessageTimestamp
                                }

                                mliCheck(activity, userId, chatThreadFromDocumentSnapshot, senderLastMessageTimestamp, receiverLastMessageTimestamp)
                            }
                        }
                    })
        } else {
            // Also the path for an already-marked thread, where no reply check is needed.
            ThreadRepository.updateTimeStamps(chatThread!!, userId, Date().time)
        }
    }

    // "senderLastMessageTimestamp" is the timestamp of the current user,
    // "receiverLastMessageTimestamp" the one of the user the message is sent to.
    fun mliCheck(activity: Activity, userId: String,
                 chatThread: ChatThread,
                 senderLastMessageTimestamp: Long, receiverLastMessageTimestamp: Long) {
        val currentTimeStamp = Date().time
        // if the current message is a reply and is made within 24 hrs of the previous message,
        // log the MLI event and update the MLI status
        if (receiverLastMessageTimestamp - senderLastMessageTimestamp > 0 && currentTimeStamp - receiverLastMessageTimestamp < MLI_WINDOW) {
            logMLI(activity, chatThread)
            // The same currentTimeStamp is used for the status update and, in the else branch, for
            // the plain timestamp update.
            ThreadRepository.updateMLIStatus(chatThread, userId, currentTimeStamp)
        } else {
            ThreadRepository.updateTimeStamps(chatThread, userId, currentTimeStamp)
        }
    }

    private fun logMLI(activity: Activity, chatThread: ChatThread) {
        // Throws if the thread lacks subjectId or subjectName.
        LoggingService.logMliEvent(activity, chatThread.subjectId!!, chatThread.subjectName!!)
    }

    fun getReceiverUserDocumentSnapshot(chatThread: ChatThread, userId: String): Task<DocumentSnapshot> {
        val receiverUserId: String?

        if (chatThread.receiverId.equals(userId)) {
            // A user matching receiverId gets the sender. Any other userId, including one matching
            // neither participant, gets the receiver.
            receiverUserId = chatThread.senderId
        } else {
            receiverUserId = chatThread.receiverId
        }

        val usersRef = FirebaseFirestore.getInstance().collection("users").document(receiverUserId!!)

        // Returns the Firestore get task for users/{id}; the caller reads the snapshot from it.
        return usersRef.get()
    }
}
