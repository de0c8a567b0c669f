/*
 * Receives Firebase Cloud Messaging data messages and turns them into system notifications that
 * open MainActivity. onMessageReceived reads the data_type key and routes admin broadcasts to
 * sendBroadcastNotification. It parses chat messages' thread JSON with Gson and routes them to
 * sendChatMessageNotification; other types, and messages without that key, are dropped. Both
 * senders build on the same channel id and call ensureDefaultChannel before notify. Broadcasts
 * share one fixed notification id, while each chat thread gets an id derived from its thread id,
 * so a new message replaces only the earlier notification of its own thread. onNewToken hands
 * refreshed tokens to UserRepository.
 */
package com.jaltelin.messages.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.jaltelin.R
import com.jaltelin.main.activities.MainActivity
import com.jaltelin.messages.models.ChatThread
import com.jaltelin.profile.firestore.UserRepository
import com.jaltelin.utils.PreferenceUtils

import java.io.IOException
import java.net.MalformedURLException
import java.net.URL

import timber.log.Timber

@Suppress("PrivatePropertyName")
class JalteLinMessagingService : FirebaseMessagingService() {
    @JvmField
    val TAG = "JalteLinMessagingService"
    /**
     * Fixed id for every broadcast, so a new broadcast replaces the one still shown instead of
     * stacking beside it.
     */
    @JvmField
    val BROADCAST_NOTIFICATION_ID = 101

    /**
     * Adds the codes of the first nine characters of id (a thread id is a 20-character Firestore
     * id), so threads whose ids share a first letter do not replace each other's notification.
     */
    private fun buildNotificationId(id: String): Int {
        Timber.tag(TAG).d("buildNotificationId: building a notification id.")
        // Example: an id whose first nine characters are all 'a' gives 9 × 97 = 873. An id shorter
        // than nine characters makes id[i] throw StringIndexOutOfBoundsException.
        var notificationId = 0
        for (i in 0..8) {
            notificationId += id[i].code
        }
        Timber.tag(TAG).d("buildNotificationId: id: $id")
        Timber.tag(TAG).d("buildNotificationId: notification id:$notificationId")
        return notificationId
    }

    /**
     * Decides whether a chat message is a picture to download. It returns true only for an https
     * URL whose host is firebasestorage.googleapis.com, both compared ignoring case. Text that
     * does not parse as a URL yields false, so ordinary messages fall through to the text
     * notification.
     */
    private fun isStorageImageUrl(message: String): Boolean {
        val url = try {
            URL(message)
        } catch (e: MalformedURLException) {
            return false
        }
        return url.protocol.equals("https", ignoreCase = true) &&
            url.host.equals("firebasestorage.googleapis.com", ignoreCase = true)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (remoteMessage.data.isNotEmpty()) {
            // Messages without a data_type key are ignored, and so is any type not matched below.
            val dataType = remoteMessage.data["data_type"]?: return
            when (dataType) {
                "data_type_admin_broadcast" -> {
                    // The as String casts throw if title or message is absent, so a broadcast
                    // needs both keys.
                    val title : String = remoteMessage.data["title"] as String
                    val message = remoteMessage.data["message"] as String
                    sendBroadcastNotification(title, message)
                }
                "data_type_chat_message" -> {
                    val message = remoteMessage.data["message"]
                    val threadJson = remoteMessage.data["threadJson"]
                    // threadJson carries the whole ChatThread; it is parsed so the notification
                    // can show a name and hand the thread to MainActivity.
                    val chatThread: ChatThread = Gson().fromJson(threadJson, ChatThread::class.java)
                    val receiverId = chatThread.receiverId
                    // If this device's user is the thread's receiver, the other party is the
                    // sender, so the sender's name is shown; otherwise the receiver's name is.
                    // Example: a receiverId equal to the stored user id picks senderName.
                    val title: String? =
                        if (receiverId == PreferenceUtils.getUserId(applicationContext)) {
                            chatThread.senderName
                        } else {
                            chatThread.receiverName
                        }
                    Timber.tag(TAG).d("onMessageReceived: threadId ${chatThread.threadId}")
                    Timber.tag(TAG).d("onMessageReceived: receiverName ${chatThread.receiverName}")
                    // The !! calls throw if the payload lacks a message or the thread lacks the
                    // chosen name.
                    sendChatMessageNotification(title!!, message!!, chatThread)
                }
            }
        }
    }

    override fun onNewToken(newToken: String) {
        Timber.tag(TAG).d("onNewToken: Token: $newToken")
        // Each refreshed token is passed on so the server can keep addressing this device.
        UserRepository.sendRegistrationToServer(newToken)
    }

    // The channel that chat and broadcast notifications are posted to. From Android O a
    // notification is only shown if its channel exists. Re-creating an existing channel leaves
    // its importance, lights and vibration as first set.
    private fun ensureDefaultChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The first argument is the channel id that both builders below pass as a literal, so
            // all three must stay equal. IMPORTANCE_HIGH lets these notifications appear as
            // heads-up alerts.
            val channel = NotificationChannel("default_notification_channel_name", "channel_name", NotificationManager.IMPORTANCE_HIGH)
            channel.setShowBadge(true)
            channel.enableLights(true)
            channel.lightColor = Color.BLUE
            channel.enableVibration(true)
            // The first value is the delay before vibrating; the values after it alternate between
            // on and off durations in milliseconds.
            channel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }
    }


    private fun sendBroadcastNotification(title: String, message: String){
        Timber.tag(TAG).d("sendBroadcastNotification")
        val mBuilder = NotificationCompat.Builder(
            this,
            "default_notification_channel_name"
        )
        val intent = Intent(this, MainActivity::class.java)

        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Request code 0 is shared by every broadcast, and FLAG_UPDATE_CURRENT updates that one
        // PendingIntent in place. FLAG_IMMUTABLE supplies the mutability flag that Android 12 and
        // later require.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent,PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_foreground))
                .setSmallIcon(R.mipmap.ic_launcher_foreground)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
        mBuilder.setContentIntent(pendingIntent)
        val mNotificationManager = NotificationManagerCompat.from(
            applicationContext
        )
        // Called before notify so the channel exists by the time the notification is posted.
        ensureDefaultChannel()
        mNotificationManager.notify(BROADCAST_NOTIFICATION_ID, mBuilder.build())
    }

    private fun sendChatMessageNotification(title: String, message: String, chatThread: ChatThread) {
        Timber.tag(TAG).d("sendChatmessageNotification: building a chatMessage notification")
        // The !! throws if the parsed thread has no id.
        val notificationId = buildNotificationId(chatThread.threadId!!)
        val mBuilder = NotificationCompat.Builder(
            this,
            "default_notification_channel_name"
        )

        val intent = Intent(this, MainActivity::class.java)

        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // The thread travels with the intent so MainActivity can open this chat when the
        // notification is tapped.
        intent.putExtra("chat_thread", chatThread)

        // Using the per-thread notification id as request code gives each thread its own
        // PendingIntent. With one shared code, FLAG_UPDATE_CURRENT would overwrite the chat_thread
        // extra of every earlier chat notification.
        val pendingIntent = PendingIntent.getActivity(this, notificationId, intent,PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        if(isStorageImageUrl(message)) {
            try {
                // The picture is downloaded synchronously before posting; use closes the stream
                // even if decoding throws.
                val inputStream = URL(message).openConnection().getInputStream()
                val image: Bitmap = inputStream.use { BitmapFactory.decodeStream(it) }

                // Each setter changes mBuilder itself and returns it, so the picture style set
                // here is also in the mBuilder.build() posted at the end. No content text is set,
                // so the collapsed view shows only the title and the picture.
                val notification =
                    mBuilder.setSmallIcon(R.mipmap.ic_launcher_foreground).setContentTitle(title)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setAutoCancel(true)
                        .setOnlyAlertOnce(true)
                        .setLargeIcon(
                            BitmapFactory.decodeResource(
                                resources,
                                R.mipmap.ic_launcher_foreground
                            )
                        )
                        .setStyle(
                            NotificationCompat.BigPictureStyle()
                                .bigPicture(image).bigLargeIcon(
                                    BitmapFactory.decodeResource(
                                        resources,
                                        R.mipmap.ic_launcher_foreground
                                    )
                                )
                        )
                        .build()
                mBuilder.setContentIntent(pendingIntent)
            } catch (e: IOException) {
                println(e)
                Timber.tag(TAG).e(e, "sendChatMessageNotification: image download failed")
                // If the download fails, the notification is still posted, with the title only;
                // the URL is not shown as text.
                mBuilder.setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_foreground))
                    .setSmallIcon(R.mipmap.ic_launcher_foreground)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setContentTitle(title)
                    .setAutoCancel(true)
                    .setOnlyAlertOnce(true)
                mBuilder.setContentIntent(pendingIntent)
            }
        } else {
            // Plain text messages show the message as content text. setOnlyAlertOnce keeps a
            // repeat post to an id that is already shown from sounding again.
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_foreground))
                .setSmallIcon(R.mipmap.ic_launcher_foreground)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
            mBuilder.setContentIntent(pendingIntent)
        }
        // Unlike the broadcast path, this posts through the platform NotificationManager directly
        // rather than NotificationManagerCompat.
        val mNotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        ensureDefaultChannel()

        // Posting under the thread's id replaces that thread's earlier notification rather than
        // adding another.
        mNotificationManager.notify(notificationId, mBuilder.build())
    }

}
