/*
 * Compose UI tests under Robolectric for the chat features reached from MainActivity. They cover
 * the inbox, sending text, photo and plan messages, copying and deleting a message, opening and
 * deleting notifications, push settings, blocking and reporting, support threads, full-screen
 * photos, ratings, and plan details. seed() clears local Firestore data, signs out of Firebase
 * Auth and stores u1 only in preferences, so the pages treat u1 as signed in while no sign-in sync
 * runs. It then writes thread t1 between u1 and u2, holding one incoming message. Tests reach a
 * page by navigating the activity's NavController to messages_destination and clicking through the
 * Compose tree, then check the outcome by reading Firestore back. rule.waitForIdle() lets Compose
 * settle, and idling the main looper runs the posted Firestore callbacks.
 */
package com.jaltelin.messages

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.net.Uri
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.jaltelin.TestHost
import com.jaltelin.R
import com.jaltelin.common.model.User
import com.jaltelin.main.activities.MainActivity
import com.jaltelin.common.model.LocationObject
import com.jaltelin.messages.activities.MessagePlanDetails
import com.jaltelin.messages.fragments.NotificationsFragment
import android.view.View
import com.jaltelin.messages.models.ChatMessage
import com.jaltelin.messages.models.ChatMessageType
import com.jaltelin.utils.PreferenceUtils
import com.jaltelin.utils.PushNotificationsDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import java.util.Calendar
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import androidx.compose.ui.test.onAllNodesWithContentDescription
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jaltelin.common.model.Product
import com.jaltelin.common.report.activities.ReportActivity
import org.junit.After

/**
 * Native graphics mode makes Robolectric render with real graphics, which the Compose tree here is
 * laid out and drawn with.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatJobsTest {
    /**
     * An empty compose rule launches no activity of its own. Each test starts its screen with
     * ActivityScenario, and the rule only finds and drives Compose nodes.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val db = FirebaseFirestore.getInstance()

    @Before
    fun seed() {
        // Drops local Firestore data, so documents written by an earlier test are not seen by this
        // one.
        db.clearPersistence()
        // Signed in as far as the app's pages go; no sign-in sync runs in the background
        FirebaseAuth.getInstance().signOut()
        // u1 exists only in preferences here; tests that need a Firestore user document write it
        // themselves.
        PreferenceUtils.storeUserChanges(context, User("u1", "Ann Lee", ""))
        // lastModifiedTimestamp 5 is the baseline that a sent message must push past. subjectName
        // is the text the inbox row is found by.
        db.collection("threads").document("t1").set(mapOf(
            "threadId" to "t1", "senderId" to "u1", "senderName" to "Ann Lee", "receiverId" to "u2",
            "receiverName" to "Bob Ray", "senderPhoto" to "", "receiverPhoto" to "", "subjectId" to "p1", "subjectName" to "Red bike",
            "userIds" to listOf("u1", "u2"), "isChatSupport" to false, "lastModifiedTimestamp" to 5L,
            "senderConfirmLegalTimestamp" to 1L))
        // The only message at the start, written by u2, so the thread has something to show when
        // opened.
        db.collection("threads").document("t1").collection("messages").document("m1")
            .set(ChatMessage(1, "Still for sale?", "Bob Ray", "u2", 2L, "p1"))
        // Runs the posted Firestore callbacks, so the seeded data is in place before any screen
        // launches.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Navigates to messages_destination and clicks the messages title on that page. The search
     * uses the unmerged tree so a text inside a merged row can still be matched.
     */
    private fun openInbox(scenario: ActivityScenario<MainActivity>) {
        scenario.onActivity {
            (it.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment)
                .navController.navigate(R.id.messages_destination)
        }
        rule.waitForIdle()
        rule.onNodeWithText(context.getString(R.string.title_messages), useUnmergedTree = true).performClick()
        rule.waitForIdle()
    }

    @Test
    fun inboxOpensTheConversationAndSendsAMessage() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openInbox(scenario)
            // Inbox rows are found by the thread's subject name.
            rule.onNodeWithText("Red bike", useUnmergedTree = true).performClick()
            rule.waitForIdle()
            rule.onNodeWithText("Still for sale?", useUnmergedTree = true).assertExists()

            // hasSetTextAction matches the message input, the text field on the conversation page.
            rule.onNode(hasSetTextAction()).performTextInput("Yes, it is")
            rule.onNodeWithContentDescription(context.getString(R.string.send_button_label)).performClick()
            rule.waitForIdle()
            // Idling the looper runs the Firestore writes and callbacks that the send queued.
            shadowOf(Looper.getMainLooper()).idle()

            val texts = db.collection("threads").document("t1").collection("messages").get().result
                .toObjects(ChatMessage::class.java).map { it.text }
            // Compared as a set, since the query gives no ordering the test relies on.
            assertEquals(setOf("Still for sale?", "Yes, it is"), texts.toSet())
            val thread = db.collection("threads").document("t1").get().result
            // The thread marks u2, the receiver, as the one who has not seen the newest message.
            assertEquals("u2", thread.get("recentMessageNotSeenByUserId"))
            // Both the sender's last-message time and the thread's modified time must move past
            // the seeded 5.
            assertTrue(thread.getLong("senderLastMessageTimestamp")!! > 5L)
            assertTrue(thread.getLong("lastModifiedTimestamp")!! > 5L)
            // single() fails unless exactly one notification exists for u2, and it must carry the
            // sent text.
            val notice = db.collection("notifications").whereEqualTo("userId", "u2").get().result.single()
            assertEquals("Yes, it is", notice.get("message"))
            rule.onNodeWithText("Yes, it is", useUnmergedTree = true).assertExists()
        }
    }

    /**
     * Replies in the Red bike thread, my last message [senderAgo] ms and theirs [receiverAgo] ms
     * before; gives the time just before the reply.
     */
    private fun replyInTheThread(senderAgo: Long, receiverAgo: Long): Long {
        val now = System.currentTimeMillis()
        // Sets, relative to now, how long ago each side last wrote, before the screen that reads
        // them opens.
        db.collection("threads").document("t1").update("senderLastMessageTimestamp", now - senderAgo,
            "receiverLastMessageTimestamp", now - receiverAgo)
        shadowOf(Looper.getMainLooper()).idle()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openInbox(scenario)
            rule.onNodeWithText("Red bike", useUnmergedTree = true).performClick()
            rule.waitForIdle()
            rule.onNode(hasSetTextAction()).performTextInput("Yes, it is")
            rule.onNodeWithContentDescription(context.getString(R.string.send_button_label)).performClick()
            rule.waitForIdle()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // now is taken before the send, so every timestamp the reply writes is at least now.
        return now
    }

    @Test
    fun aReplyWithinADayOfTheOtherPartyMarksTheThreadMli() {
        // 7,200,000 ms is 2 h since u1's own last message, and 3,600,000 ms is 1 h since u2's.
        val now = replyInTheThread(senderAgo = 7_200_000L, receiverAgo = 3_600_000L)
        val thread = db.collection("threads").document("t1").get().result
        assertTrue(thread.getLong("mliTimeStamp")!! >= now)
        // mliTimeStamp is the reply's own time, the same value written to
        // senderLastMessageTimestamp.
        assertEquals(thread.getLong("mliTimeStamp"), thread.getLong("senderLastMessageTimestamp"))
    }

    @Test
    fun aReplyADayAfterMyOwnLastMessageStillMarksTheThreadMli() {
        // 30 × 3,600,000 ms is 30 h since u1's own message, while u2 wrote 1 h ago; the reply must
        // still set mliTimeStamp.
        val now = replyInTheThread(senderAgo = 30 * 3_600_000L, receiverAgo = 3_600_000L)
        assertTrue(db.collection("threads").document("t1").get().result.getLong("mliTimeStamp")!! >= now)
    }

    private fun openNotifications(scenario: ActivityScenario<MainActivity>) {
        // Notification n1 for u1 points at thread t1 through subjectId. With both timestamps at 0,
        // the tests can see each one change.
        db.collection("notifications").document("n1").set(mapOf(
            "notificationId" to "n1", "userId" to "u1", "deleteTimestamp" to 0L, "clickTimestamp" to 0L,
            "notificationText" to "Bob wrote to you", "notificationTimestamp" to 3L,
            "notificationType" to 2, "subjectId" to "t1"))
        shadowOf(Looper.getMainLooper()).idle()
        // Unlike openInbox, this stays on the page messages_destination opens first, where the
        // test expects n1 to be listed.
        scenario.onActivity {
            (it.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment)
                .navController.navigate(R.id.messages_destination)
        }
        rule.waitForIdle()
    }

    @Test
    fun notificationOpensItsConversation() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openNotifications(scenario)
            rule.onNodeWithText("Bob wrote to you", useUnmergedTree = true).performClick()
            rule.waitForIdle()
            // The click's Firestore reads and writes are posted, so the looper is idled between
            // two Compose idles.
            shadowOf(Looper.getMainLooper()).idle()
            rule.waitForIdle()

            rule.onNodeWithText("Still for sale?", useUnmergedTree = true).assertExists()
            // Opening the notification must set clickTimestamp away from 0.
            assertNotEquals(0L, db.collection("notifications").document("n1").get().result.get("clickTimestamp"))
        }
    }

    @Test
    fun longPressDeletesANotification() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openNotifications(scenario)
            // A long press on the row opens the menu that holds Delete.
            rule.onNodeWithText("Bob wrote to you", useUnmergedTree = true).performTouchInput { longClick() }
            rule.waitForIdle()
            rule.onNodeWithText(context.getString(R.string.delete), useUnmergedTree = true).performClick()
            rule.waitForIdle()
            shadowOf(Looper.getMainLooper()).idle()
            rule.waitForIdle()

            // Deleting sets deleteTimestamp rather than removing the document, and the row must
            // leave the list.
            assertNotEquals(0L, db.collection("notifications").document("n1").get().result.get("deleteTimestamp"))
            rule.onNodeWithText("Bob wrote to you", useUnmergedTree = true).assertDoesNotExist()
        }
    }

    /**
     * u1's Firestore user with both push flags off, the state the push-settings tests start from.
     */
    private fun storeAnnWithPushOff() {
        db.collection("users").document("u1").set(mapOf("id" to "u1", "name" to "Ann Lee", "platform" to "android",
            "enablePushNotification24hours" to false, "enablePushNotificationsDayOnly" to false))
    }

    private fun openPushSettingsSheet(scenario: ActivityScenario<MainActivity>) {
        scenario.onActivity {
            (it.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment)
                .navController.navigate(R.id.messages_destination)
        }
        rule.waitForIdle()
        // Matches the clickable node with the push-notifications label, so a plain text with the
        // same words is not picked.
        rule.onNode(hasText(context.getString(R.string.push_notifications)) and hasClickAction()).performClick()
        rule.waitForIdle()
    }

    @Test
    fun pushSettingsSheetTurnsOnPushAtAnyTime() {
        storeAnnWithPushOff()
        shadowOf(Looper.getMainLooper()).idle()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openPushSettingsSheet(scenario)
            // Index 1 is the second toggle. The assertions below show it is the one that sets
            // enablePushNotification24hours, while the day-only flag stays off.
            rule.onAllNodes(isToggleable())[1].performClick()
            rule.onNode(hasText(context.getString(R.string.apply)) and hasClickAction()).performClick()
            rule.waitForIdle()
            shadowOf(Looper.getMainLooper()).idle()

            val user = db.collection("users").document("u1").get().result
            assertEquals(true, user.get("enablePushNotification24hours"))
            assertEquals(false, user.get("enablePushNotificationsDayOnly"))
        }
    }

    @Test
    fun aFailedSaveOfThePushSettingsSheetSaysSo() {
        storeAnnWithPushOff()
        shadowOf(Looper.getMainLooper()).idle()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openPushSettingsSheet(scenario)
            // The Apply click and its Firestore callbacks run inside this block, so the save is
            // expected to fail.
            TestHost.unreachable {
                rule.onNode(hasText(context.getString(R.string.apply)) and hasClickAction()).performClick()
                rule.waitForIdle()
                shadowOf(Looper.getMainLooper()).idle()
            }
            // A failed save must surface as the generic retry toast.
            assertEquals(context.getString(R.string.something_went_wrong_try_again), ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun aFailedApplyInThePushDialogSaysSoAndLeavesTheUserAsItWas() {
        // A local User object that is never stored. The test checks that this very instance is
        // left unchanged after the failed Apply.
        val user = User("u1", "Ann Lee", "").apply { platform = "android" }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { PushNotificationsDialog.newInstance(user).show(it.supportFragmentManager, PushNotificationsDialog.TAG) }
            shadowOf(Looper.getMainLooper()).idle()
            TestHost.unreachable {
                scenario.onActivity {
                    // mBinding gives direct access to the dialog's views, bypassing Compose.
                    val binding = (it.supportFragmentManager.findFragmentByTag(PushNotificationsDialog.TAG) as PushNotificationsDialog).mBinding
                    binding.pushHours.performClick()
                    binding.buttonApply.performClick()
                }
                shadowOf(Looper.getMainLooper()).idle()
            }
            // The passed user must still have 24-hour push off, because the save did not go
            // through.
            assertEquals(false, user.enablePushNotification24hours)
            assertEquals(context.getString(R.string.something_went_wrong_try_again), ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun pushSettingsDialogRebuiltByARotationStillApplies() {
        storeAnnWithPushOff()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { it.supportFragmentManager.beginTransaction().add(android.R.id.content, NotificationsFragment()).commitNow() }
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { it.findViewById<View>(R.id.enable_push_notifications)!!.performClick() }
            shadowOf(Looper.getMainLooper()).idle()
            // recreate() rebuilds the activity. The fragment manager restores the dialog under its
            // tag, and its Apply must still reach Firestore.
            scenario.recreate()
            scenario.onActivity {
                // This dialog is found by the tag string resource dialog_push_notifications, not
                // by PushNotificationsDialog.TAG as in the test above.
                val dialog = it.supportFragmentManager.findFragmentByTag(context.getString(R.string.dialog_push_notifications)) as PushNotificationsDialog
                dialog.mBinding.pushHours.performClick()
                dialog.mBinding.buttonApply.performClick()
            }
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(true, db.collection("users").document("u1").get().result.get("enablePushNotification24hours"))
        }
    }

    @Test
    fun galleryPhotoIsSentAsAnImageMessage() {
        // The bytes only need to form a file the picker result can point at.
        val photo = java.io.File(context.cacheDir, "bike.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openInbox(scenario)
            rule.onNodeWithText("Red bike", useUnmergedTree = true).performClick()
            rule.waitForIdle()
            rule.onNodeWithContentDescription(context.getString(R.string.select_photo)).performClick()
            rule.waitForIdle()
            rule.onNodeWithText(context.getString(R.string.gallery), useUnmergedTree = true).performClick()
            rule.waitForIdle()
            scenario.onActivity {
                // Choosing gallery must start an ACTION_PICK request, which the test answers with
                // the file's Uri.
                val request = shadowOf(it).nextStartedActivityForResult.intent
                assertEquals(Intent.ACTION_PICK, request.action)
                shadowOf(it).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
            }
            shadowOf(Looper.getMainLooper()).idle()
            rule.waitForIdle()

            val image = db.collection("threads").document("t1").collection("messages").get().result
                .toObjects(ChatMessage::class.java).single { it.messageType == ChatMessageType.IMAGE.value }
            assertEquals("u1", image.userId)
            assertTrue(image.text!!.isNotEmpty())
        }
    }

    @Test
    fun longPressCopiesThenDeletesMyMessage() {
        // A message from u1, since the test expects copy and delete on one's own message.
        db.collection("threads").document("t1").collection("messages").document("m2")
            .set(ChatMessage(1, "Wrong chat, sorry", "Ann Lee", "u1", 3L, "p1"))
        shadowOf(Looper.getMainLooper()).idle()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openInbox(scenario)
            rule.onNodeWithText("Red bike", useUnmergedTree = true).performClick()
            rule.waitForIdle()
            rule.onNodeWithText("Wrong chat, sorry", useUnmergedTree = true).performTouchInput { longClick() }
            rule.waitForIdle()
            rule.onNodeWithText(context.getString(R.string.copy_text), useUnmergedTree = true).performClick()
            rule.waitForIdle()
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copy must put exactly the message text on the clipboard and show the copied toast.
            assertEquals("Wrong chat, sorry", clipboard.primaryClip?.getItemAt(0)?.text)
            assertEquals(context.getString(R.string.copyied_to_clipboard), ShadowToast.getTextOfLatestToast())

            // A second long press reopens the menu, this time to choose Delete.
            rule.onNodeWithText("Wrong chat, sorry", useUnmergedTree = true).performTouchInput { longClick() }
            rule.waitForIdle()
            rule.onNodeWithText(context.getString(R.string.delete), useUnmergedTree = true).performClick()
            rule.waitForIdle()
            shadowOf(Looper.getMainLooper()).idle()

            // Deleting removes the document itself, while u2's message stays on screen.
            assertFalse(db.collection("threads").document("t1").collection("messages").document("m2").get().result.exists())
            rule.onNodeWithText("Still for sale?", useUnmergedTree = true).assertExists()
        }
    }

    @Test
    fun blockingTheOtherUserHidesTheInput() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openInbox(scenario)
            rule.onNodeWithText("Red bike", useUnmergedTree = true).performClick()
            rule.waitForIdle()
            // The overflow menu is found by its content description.
            rule.onNodeWithContentDescription(context.getString(R.string.icon_ver_mas)).performClick()
            rule.onNodeWithText(context.getString(R.string.block_user), useUnmergedTree = true).performClick()
            rule.waitForIdle()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            rule.waitForIdle()

            // blockerUserId records u1 as the blocker, and the message input must be gone.
            assertEquals("u1", db.collection("threads").document("t1").get().result.get("blockerUserId"))
            rule.onNode(hasSetTextAction()).assertDoesNotExist()
        }
    }

    @Test
    fun planningAMeetupSendsAPlanMessage() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openInbox(scenario)
            rule.onNodeWithText("Red bike", useUnmergedTree = true).performClick()
            rule.waitForIdle()
            rule.onNodeWithContentDescription(context.getString(R.string.plan_dialog_title)).performClick()
            rule.waitForIdle()

            // Nothing chosen yet: each field asks for its value and nothing is sent
            rule.onNodeWithText(context.getString(R.string.send_button_label), useUnmergedTree = true).performClick()
            rule.waitForIdle()
            rule.onNodeWithText(context.getString(R.string.invalid_plan_date), useUnmergedTree = true).assertExists()
            rule.onNodeWithText(context.getString(R.string.invalid_location), useUnmergedTree = true).assertExists()

            rule.onNodeWithContentDescription(context.getString(R.string.plan_date)).performClick()
            (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2030, 4, 17) }
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            rule.onNodeWithContentDescription(context.getString(R.string.plan_time)).performClick()
            (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(15, 30) }
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            rule.onNodeWithContentDescription(context.getString(R.string.location)).performClick()
            // The location picker's result is a LocationObject under location_key, answering the
            // request the location button started.
            scenario.onActivity {
                val request = shadowOf(it).nextStartedActivityForResult.intent
                val place = LocationObject().apply { city = "Springfield"; state = "IL"; latitude = 39.8; longitude = -89.6 }
                shadowOf(it).receiveResult(request, Activity.RESULT_OK, Intent().putExtra("location_key", place))
            }
            rule.waitForIdle()
            rule.onNodeWithText(context.getString(R.string.send_button_label), useUnmergedTree = true).performClick()
            rule.waitForIdle()
            shadowOf(Looper.getMainLooper()).idle()

            val plan = db.collection("threads").document("t1").collection("messages").get().result
                .toObjects(ChatMessage::class.java).single { it.messageType == ChatMessageType.PLAN.value }
            assertEquals("Springfield", plan.planLocation?.city)
            // planDate is stored as a string of epoch milliseconds, read back in the default time
            // zone, as the picker used.
            val date = Calendar.getInstance().apply { timeInMillis = plan.planDate!!.toLong() }
            assertEquals(listOf(2030, 4, 17), listOf(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)))
            // planTime is likewise epoch milliseconds; only its hour and minute are checked.
            val time = Calendar.getInstance().apply { timeInMillis = plan.planTime!!.toLong() }
            assertEquals(listOf(15, 30), listOf(time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE)))
        }
    }

    @Test
    fun planDetailsRenameThePlanAndChangeItsDate() {
        // A plan message from u1 named Coffee, with planDate and planTime as millisecond strings.
        db.collection("threads").document("t1").collection("messages").document("m2").set(ChatMessage(
            ChatMessageType.PLAN.value, "Plan", "Ann Lee", "u1", 3L, "p1", "1900000000000", "1900000000000",
            "Coffee", null))
        shadowOf(Looper.getMainLooper()).idle()
        val details = ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openInbox(scenario)
            rule.onNodeWithText("Red bike", useUnmergedTree = true).performClick()
            rule.waitForIdle()
            // Tapping the plan must start MessagePlanDetails, and the intent is captured and
            // returned out of the use block.
            rule.onNodeWithText("Coffee", useUnmergedTree = true).performClick()
            rule.waitForIdle()
            var started: Intent? = null
            scenario.onActivity { started = shadowOf(it).nextStartedActivity }
            started!!
        }
        assertEquals(MessagePlanDetails::class.java.name, details.component?.className)

        // Launches MessagePlanDetails from the captured intent, so it gets the extras the chat put
        // in.
        ActivityScenario.launch<MessagePlanDetails>(details).use {
            rule.waitForIdle()
            // The title bar and the name row both show the name; the row renames
            rule.onAllNodesWithText("Coffee", useUnmergedTree = true)[1].performClick()
            rule.waitForIdle()
            // performTextReplacement clears the old name before typing, so planName becomes
            // exactly Lunch.
            rule.onNode(hasSetTextAction()).performTextReplacement("Lunch")
            rule.onNodeWithText(context.getString(R.string.ok), useUnmergedTree = true).performClick()
            rule.waitForIdle()
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals("Lunch", db.collection("threads").document("t1").collection("messages").document("m2")
                .get().result.get("planName"))

            // The date row opens the date and time dialog: Cancel closes it, OK saves the picked date
            val title = context.getString(R.string.plan_dialog_title)
            // The row showing date and time is found by the separator text between them.
            rule.onNodeWithText(" | ", substring = true, useUnmergedTree = true).performClick()
            rule.onNodeWithText(context.getString(R.string.cancel)).performClick()
            rule.waitForIdle()
            // Cancel must close the dialog without saving anything.
            rule.onNodeWithText(title).assertDoesNotExist()
            rule.onNodeWithText(" | ", substring = true, useUnmergedTree = true).performClick()
            // The first clickable node whose parent has a set-text action, which the test uses to
            // open the date picker.
            rule.onAllNodes(hasClickAction() and hasParent(hasSetTextAction()), useUnmergedTree = true)[0].performClick()
            (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2031, 0, 9) }
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // OK saves the picked date and must close the dialog.
            rule.onNodeWithText(context.getString(R.string.ok)).performClick()
            rule.waitForIdle()
            shadowOf(Looper.getMainLooper()).idle()

            rule.onNodeWithText(title).assertDoesNotExist()
            val planDate = db.collection("threads").document("t1").collection("messages").document("m2").get().result.getString("planDate")
            val date = Calendar.getInstance().apply { timeInMillis = planDate!!.toLong() }
            assertEquals(listOf(2031, 0, 9), listOf(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)))
        }
    }

    @After
    fun restoreConfig() {
        // chat_support_enabled is a Remote Config default that stays in the singleton, so it is
        // set back off after every test.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("chat_support_enabled" to false))
    }

    @Test
    fun supportThreadsAreListedOnlyWhenChatSupportIsOn() {
        // Support thread t2 includes u1, and its modified time of 6 is newer than t1's.
        db.collection("threads").document("t2").set(mapOf(
            "threadId" to "t2", "senderId" to "u1", "senderName" to "Ann Lee", "receiverId" to "support",
            "receiverName" to "Help desk", "subjectName" to "Support", "userIds" to listOf("u1", "support"),
            "isChatSupport" to true, "lastModifiedTimestamp" to 6L))
        shadowOf(Looper.getMainLooper()).idle()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openInbox(scenario)
            rule.onNodeWithText("Red bike", useUnmergedTree = true).assertExists()
            rule.onNodeWithText("Help desk", useUnmergedTree = true).assertDoesNotExist()
        }
        // The defaults change between launches, so the second launch must list the support thread.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("chat_support_enabled" to true))
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openInbox(scenario)
            rule.onNodeWithText("Help desk", useUnmergedTree = true).assertExists()
        }
    }

    @Test
    fun chatPhotoOpensFullScreen() {
        val photo = java.io.File(context.cacheDir, "bike.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        db.collection("threads").document("t1").collection("messages").document("m2")
            .set(ChatMessage(ChatMessageType.IMAGE.value, Uri.fromFile(photo).toString(), "Bob Ray", "u2", 3L, "p1"))
        shadowOf(Looper.getMainLooper()).idle()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openInbox(scenario)
            rule.onNodeWithText("Red bike", useUnmergedTree = true).performClick()
            rule.waitForIdle()
            // The image message is found by its content description, and the tap opens the viewer.
            rule.onNodeWithContentDescription("Chat image").performClick()
            rule.waitForIdle()

            // The viewer stands alone: no bar, no list behind it
            rule.onNodeWithContentDescription(context.getString(R.string.icon_ver_mas)).assertDoesNotExist()
            // No chat image behind the viewer either.
            rule.onNodeWithContentDescription("Chat image").assertDoesNotExist()
            assertTrue(rule.onAllNodesWithContentDescription("Contact profile picture").fetchSemanticsNodes().isNotEmpty())
        }
    }

    @Test
    fun ratingMessageOpensTheRatingOfTheSellerForTheBuyer() {
        // The archived product records u2 as seller and u1 as buyer, so u1 is the one who rates
        // u2.
        db.collection("archived_products").document("p1").set(Product().apply {
            id = "p1"; title = "Red bike"; sellerId = "u2"; seller = User("u2", "Bob Ray", ""); buyerId = "u1" })
        db.collection("threads").document("t1").collection("messages").document("m2")
            .set(ChatMessage(ChatMessageType.RATING.value, context.getString(R.string.rate_message), "Bob Ray", "u2", 3L, "p1"))
        shadowOf(Looper.getMainLooper()).idle()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openInbox(scenario)
            rule.onNodeWithText("Red bike", useUnmergedTree = true).performClick()
            rule.waitForIdle()
            rule.onNodeWithText(context.getString(R.string.rate_message), useUnmergedTree = true).performClick()
            // The rating page with its review field doesn't let Compose idle here: no waitForIdle
            shadowOf(Looper.getMainLooper()).idle()

            scenario.onActivity {
                val nav = (it.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController
                // The rating page must sit on top of the chat, with its user argument being the
                // seller, u2.
                assertEquals(R.id.rate_user_destination, nav.currentDestination?.id)
                assertEquals(R.id.messages_details, nav.previousBackStackEntry?.destination?.id)
                assertEquals("u2", nav.currentBackStackEntry?.arguments?.getParcelable<User>("user")?.id)
            }
        }
    }

    @Test
    fun reportingTheUserFromTheChatOffersToBlockThem() {
        // The second reason in the report array; it must come back as reportTypeName.
        val reason = context.resources.getStringArray(R.array.user_reports_array)[1]
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openInbox(scenario)
            rule.onNodeWithText("Red bike", useUnmergedTree = true).performClick()
            rule.waitForIdle()
            rule.onNodeWithContentDescription(context.getString(R.string.icon_ver_mas)).performClick()
            rule.onNodeWithText(context.getString(R.string.report_user), useUnmergedTree = true).performClick()
            rule.waitForIdle()
            var started: Intent? = null
            // The report screen is started for a result, and its intent is captured so the real
            // ReportActivity can run from it.
            scenario.onActivity { started = shadowOf(it).nextStartedActivityForResult.intent }
            assertEquals(ReportActivity::class.java.name, started!!.component?.className)

            // launchActivityForResult keeps the result code and data, so they can be passed back
            // to the chat below.
            val result = ActivityScenario.launchActivityForResult<ReportActivity>(started).use {
                rule.waitForIdle()
                rule.onNodeWithText(reason, useUnmergedTree = true).performClick()
                rule.waitForIdle()
                rule.onNodeWithText(context.getString(R.string.submit), useUnmergedTree = true).performClick()
                rule.waitForIdle()
                shadowOf(Looper.getMainLooper()).idle()
                (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
                    .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                shadowOf(Looper.getMainLooper()).idle()
                it.result
            }
            // The report screen must finish with RESULT_OK, and the thread must record u1 as the
            // blocker.
            assertEquals(Activity.RESULT_OK, result.resultCode)
            assertEquals("u1", db.collection("threads").document("t1").get().result.get("blockerUserId"))
            // The user report with its reason, then the block report
            val reports = db.collection("reports").get().result.documents.associateBy { it.getLong("reportType") }
            // The report keyed 2 must hold the subject, its name, the reporter, the thread, the
            // reason and the report name.
            assertEquals(listOf("u2", "Bob Ray", "u1", "t1", reason, "User"), listOf("subjectId", "subjectName",
                "reporterId", "threadId", "reportTypeName", "reportName").map { reports[2L]?.getString(it) })
            // The report keyed 3 must hold the same subject, reporter and thread.
            assertEquals(listOf("u2", "u1", "t1"), listOf("subjectId", "reporterId", "threadId").map { reports[3L]?.getString(it) })

            // The chat takes the blocked thread back: no input
            scenario.onActivity { shadowOf(it).receiveResult(started, result.resultCode, result.resultData) }
            rule.waitForIdle()
            rule.onNode(hasSetTextAction()).assertDoesNotExist()
        }
    }
}
