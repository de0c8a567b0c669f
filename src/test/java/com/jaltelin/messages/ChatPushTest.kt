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

    @Test
    fun chatPushShowsTheSenderAndOpensTheThread() {
        PreferenceUtils.storeUserChanges(context, User("u2", "Bob Ray", ""))
        val thread = ChatThread("u1", "Ann Lee", "", "u2", "Bob Ray", "", "p1", "Red bike", "", false)
            .apply { threadId = "t1" }
        val push = RemoteMessage.Builder("app").setData(mapOf(
            "data_type" to "data_type_chat_message", "message" to "Still for sale?",
            "threadJson" to Gson().toJson(thread))).build()

        Robolectric.setupService(JalteLinMessagingService::class.java).onMessageReceived(push)

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Ann Lee", shadowOf(notification).contentTitle)
        assertEquals("Still for sale?", shadowOf(notification).contentText)
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        assertEquals("t1", opened.getParcelableExtra<ChatThread>("chat_thread")?.threadId)
    }
}
