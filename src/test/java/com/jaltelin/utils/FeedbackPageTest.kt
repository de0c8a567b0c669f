/*
 * Drives the feedback page end to end in a signed-in session. It opens from the main navigation
 * graph, takes a feedback type and text, writes one document to users_feedback and shows a thanks
 * line. Then it returns to the screen it was opened from.
 */
package com.jaltelin.utils

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import com.google.firebase.firestore.FirebaseFirestore
import com.jaltelin.R
import com.jaltelin.TestHost
import com.jaltelin.profile.Accounts
import com.jaltelin.profile.SignedInTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Feedback: a type and texts, stored in users_feedback, thanks, then back. */
@RunWith(RobolectricTestRunner::class)
class FeedbackPageTest : SignedInTest() {
    @Test
    fun feedbackIsStoredThenThePageGoesBack() {
        val nav = Accounts.navController(Accounts.launchMain())
        // Remembered so that the last check can prove the page went back to exactly this
        // destination.
        val start = nav.currentDestination?.id
        nav.navigate(R.id.feedback_action)
        TestHost.settle(300)
        rule.waitForIdle()

        rule.onNodeWithText(s(R.string.bug_reports)).performClick()
        // The editable field is found by its feedback text, and scrolling the first scrollable
        // container to it brings it on screen before typing.
        val field = hasSetTextAction() and hasText(s(R.string.feedback))
        rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(field)
        rule.onNode(field).performTextInput("The map is slow")
        rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText(s(R.string.submit_feedback)))
        rule.onNodeWithText(s(R.string.submit_feedback)).performClick()
        TestHost.settle(500)
        rule.onNodeWithText(s(R.string.feedback_thanks)).assertExists()

        // single() fails unless exactly one feedback document was written.
        val sent = FirebaseFirestore.getInstance().collection("users_feedback").get().result.single()
        assertEquals("Bug Reports", sent.getString("feedbackType"))
        assertEquals("The map is slow", sent.getString("feedbackText"))
        // The thanks stay up for two seconds, then the page goes back.
        rule.mainClock.advanceTimeBy(2500)
        // Settling after the clock jump lets the back navigation run on the main looper before the
        // destination is checked.
        TestHost.settle(500)
        assertEquals(start, nav.currentDestination?.id)
    }
}
