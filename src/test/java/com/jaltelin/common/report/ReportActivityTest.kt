package com.jaltelin.common.report

import android.app.Activity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.google.firebase.firestore.FirebaseFirestore
import com.jaltelin.R
import com.jaltelin.TestHost
import com.jaltelin.common.model.Product
import com.jaltelin.common.model.User
import com.jaltelin.common.report.activities.ReportActivity
import com.jaltelin.profile.Accounts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A report: a reason from the list, details, sent into reports, the activity closes. */
@RunWith(RobolectricTestRunner::class)
class ReportActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val context = TestHost.context

    @Before
    fun signedIn() {
        TestHost.reset()
        Accounts.signedIn()
    }

    private fun report(activity: Activity, reason: String) {
        TestHost.settle(300)
        rule.onNodeWithText(reason).performClick()
        rule.waitForIdle()
        rule.onNode(hasSetTextAction()).performTextInput("Seen it twice")
        rule.onNodeWithText(context.getString(R.string.submit)).performClick()
        TestHost.settle(300)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun reportAProduct() {
        val product = Product().apply { id = "p1"; title = "Lamp"; countryCode = "US" }
        val activity = Robolectric.buildActivity(ReportActivity::class.java,
            ReportActivity.createProductReportIntent(context, product)).setup().get()
        rule.onNodeWithText(context.getString(R.string.why_product)).assertExists()
        val reason = context.resources.getStringArray(R.array.product_reports_array)[0]
        report(activity, reason)

        val sent = FirebaseFirestore.getInstance().collection("reports").get().result.single()
        assertEquals(listOf("p1", "u1", 1L, reason, "Seen it twice"),
            listOf(sent.getString("subjectId"), sent.getString("reporterId"), sent.getLong("reportType"), sent.getString("reportTypeName"), sent.getString("details")))
    }

    @Test
    fun reportAUserFromTheirProfile() {
        val activity = Robolectric.buildActivity(ReportActivity::class.java,
            ReportActivity.createUserProfileReportIntent(context, User("u2", "Bob Ray", ""))).setup().get()
        rule.onNodeWithText("Bob Ray").assertExists()
        report(activity, context.resources.getStringArray(R.array.user_reports_array)[0])

        val sent = FirebaseFirestore.getInstance().collection("reports").get().result.single()
        assertEquals(listOf("u2", 2L), listOf(sent.getString("subjectId"), sent.getLong("reportType")))
    }
}
