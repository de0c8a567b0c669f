/*
 * Tests how the messaging service handles data messages and new tokens, using TestHost's context,
 * notification manager and Firestore. One service is built and created with each test-class
 * instance, and TestHost.reset runs before every test. The receive helper turns string pairs into
 * a RemoteMessage, so each test feeds the service only its data map.
 */
package com.jaltelin.messages.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.RemoteMessage
import com.jaltelin.TestHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JalteLinMessagingServiceTest {
    private val context = TestHost.context
    private val notifications = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * create() runs the service's onCreate before any test calls it.
     */
    private val service = Robolectric.buildService(JalteLinMessagingService::class.java).create().get()

    @Before
    fun setUp() = TestHost.reset()

    /**
     * Each pair becomes a Bundle string, which RemoteMessage exposes as a data entry.
     */
    private fun receive(vararg data: Pair<String, String>) =
        service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }))

    private val Notification.title get() = extras.getString(Notification.EXTRA_TITLE)

    @Test
    fun adminBroadcastShowsItsTitleAndMessage() {
        receive("data_type" to "data_type_admin_broadcast", "title" to "News", "message" to "Hello all")

        // The test expects the admin broadcast under notification id 101.
        val shown = shadowOf(notifications).getNotification(101)
        assertEquals("News", shown.title)
        assertEquals("Hello all", shown.extras.getString(Notification.EXTRA_TEXT))
    }

    @Test
    fun messagesWithoutAKnownTypeShowNothing() {
        // One message has no data_type and one has an unknown data_type, and neither may post
        // anything.
        receive("title" to "News", "message" to "Hello all")
        receive("data_type" to "data_type_other", "message" to "Hello all")

        assertEquals(0, shadowOf(notifications).allNotifications.size)
    }

    @Test
    fun newTokenIsStoredForTheSignedInUserOnly() {
        val users = FirebaseFirestore.getInstance().collection("users")
        service.onNewToken("token-a")
        // Before sign-in, no token field is written to the document the test reads.
        assertNull(users.document("u1").get().result.get("messagingToken"))

        // The test expects this sign-in to be user "u1", the document it reads.
        TestHost.signIn()
        service.onNewToken("token-b")
        val user = users.document("u1").get().result
        assertEquals("token-b", user.getString("messagingToken"))
        // The same token must be stored under both field names.
        assertEquals("token-b", user.getString("androidMessagingToken"))
    }
}
