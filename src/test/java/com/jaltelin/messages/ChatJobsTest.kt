package com.jaltelin.messages

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.jaltelin.R
import com.jaltelin.common.model.User
import com.jaltelin.main.activities.MainActivity
import com.jaltelin.messages.models.ChatMessage
import com.jaltelin.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatJobsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val db = FirebaseFirestore.getInstance()

    @Before
    fun seed() {
        db.clearPersistence()
        FirebaseAuth.getInstance().updateCurrentUser(FirebaseUser("u1", "Ann Lee", null, null, null))
        PreferenceUtils.storeUserChanges(context, User("u1", "Ann Lee", ""))
        db.collection("threads").document("t1").set(mapOf(
            "threadId" to "t1", "senderId" to "u1", "senderName" to "Ann Lee", "receiverId" to "u2",
            "receiverName" to "Bob Ray", "subjectId" to "p1", "subjectName" to "Red bike",
            "userIds" to listOf("u1", "u2"), "isChatSupport" to false, "lastModifiedTimestamp" to 5L,
            "senderConfirmLegalTimestamp" to 1L))
        db.collection("threads").document("t1").collection("messages").document("m1")
            .set(ChatMessage(1, "Still for sale?", "Bob Ray", "u2", 2L, "p1"))
        shadowOf(Looper.getMainLooper()).idle()
    }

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
            rule.onNodeWithText("Red bike", useUnmergedTree = true).performClick()
            rule.waitForIdle()
            rule.onNodeWithText("Still for sale?", useUnmergedTree = true).assertExists()

            rule.onNode(hasSetTextAction()).performTextInput("Yes, it is")
            rule.onNodeWithContentDescription(context.getString(R.string.send_button_label)).performClick()
            rule.waitForIdle()
            shadowOf(Looper.getMainLooper()).idle()

            val texts = db.collection("threads").document("t1").collection("messages").get().result
                .toObjects(ChatMessage::class.java).map { it.text }
            assertEquals(setOf("Still for sale?", "Yes, it is"), texts.toSet())
            assertEquals("u2", db.collection("threads").document("t1").get().result
                .get("recentMessageNotSeenByUserId"))
            rule.onNodeWithText("Yes, it is", useUnmergedTree = true).assertExists()
        }
    }

    @Test
    fun notificationOpensItsConversation() {
        db.collection("notifications").document("n1").set(mapOf(
            "notificationId" to "n1", "userId" to "u1", "deleteTimestamp" to 0L, "clickTimestamp" to 0L,
            "notificationText" to "Bob wrote to you", "notificationTimestamp" to 3L,
            "notificationType" to 2, "subjectId" to "t1"))
        shadowOf(Looper.getMainLooper()).idle()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity {
                (it.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment)
                    .navController.navigate(R.id.messages_destination)
            }
            rule.waitForIdle()
            rule.onNodeWithText("Bob wrote to you", useUnmergedTree = true).performClick()
            rule.waitForIdle()
            shadowOf(Looper.getMainLooper()).idle()
            rule.waitForIdle()

            rule.onNodeWithText("Still for sale?", useUnmergedTree = true).assertExists()
            assertNotEquals(0L, db.collection("notifications").document("n1").get().result.get("clickTimestamp"))
        }
    }

    @Test
    fun blockingTheOtherUserHidesTheInput() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openInbox(scenario)
            rule.onNodeWithText("Red bike", useUnmergedTree = true).performClick()
            rule.waitForIdle()
            rule.onNodeWithContentDescription(context.getString(R.string.icon_ver_mas)).performClick()
            rule.onNodeWithText(context.getString(R.string.block_user), useUnmergedTree = true).performClick()
            rule.waitForIdle()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            rule.waitForIdle()

            assertEquals("u1", db.collection("threads").document("t1").get().result.get("blockerUserId"))
            rule.onNode(hasSetTextAction()).assertDoesNotExist()
        }
    }
}
