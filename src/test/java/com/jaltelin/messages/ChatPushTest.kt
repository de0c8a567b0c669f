/*
 * Checks that chat-message pushes handed to the messaging service give one notification per
 * sender, with the sender as its title and the message as its text. Each notification's tap intent
 * must open MainActivity with that notification's own thread. The push helper builds a ChatThread,
 * serializes it with Gson into the push data as "threadJson", and hands it to a freshly set-up
 * service. The current user has to be stored before any push is sent.
 */
package com.jaltelin.messages

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.jaltelin.common.model.User
import com.jaltelin.main.activities.MainActivity
import com.jaltelin.messages.models.ChatThread
import com.jaltelin.messages.service.JalteLinMessagingService
import com.jaltelin.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatPushTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun push(threadId: String, sender: String, message: String) {
        // The sender is the second argument, while "u2" and "Bob Ray" are the same id and name the
        // test stores as the current user.
        val thread = ChatThread("u1", sender, "", "u2", "Bob Ray", "", "p1", "Red bike", "", false)
            .apply { this.threadId = threadId }
        val push = RemoteMessage.Builder("app").setData(mapOf(
            "data_type" to "data_type_chat_message", "message" to message,
            "threadJson" to Gson().toJson(thread))).build()
        Robolectric.setupService(JalteLinMessagingService::class.java).onMessageReceived(push)
    }

    @Test
    fun chatPushShowsTheSenderAndEachOpensItsOwnThread() {
        PreferenceUtils.storeUserChanges(context, User("u2", "Bob Ray", ""))
        // Firestore ids; these two share their first letter.
        push("Tq3ZkP9sLm2VbX7cN4dR", "Ann Lee", "Still for sale?")
        push("Tz8WnJ5hGf1YtK6pQ0aE", "Cal Moe", "Can I see it?")

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Keyed by title, two notifications under one id would leave one key, so the next check
        // proves both stay shown.
        val shown = shadowOf(manager).allNotifications.associateBy { shadowOf(it).contentTitle.toString() }
        assertEquals(setOf("Ann Lee", "Cal Moe"), shown.keys)
        assertEquals("Still for sale?", shadowOf(shown["Ann Lee"]).contentText)
        for ((title, threadId) in listOf("Ann Lee" to "Tq3ZkP9sLm2VbX7cN4dR", "Cal Moe" to "Tz8WnJ5hGf1YtK6pQ0aE")) {
            // The saved intent is the Intent that the notification's PendingIntent wraps.
            val opened = shadowOf(shown[title]!!.contentIntent).savedIntent
            assertEquals(MainActivity::class.java.name, opened.component?.className)
            // The thread is read back as a Parcelable extra, and matching ids shows that neither
            // tap opens the other sender's thread.
            assertEquals(threadId, opened.getParcelableExtra<ChatThread>("chat_thread")?.threadId)
        }
    }
}
