/*
 * Starts ReportActivity through Accounts.start with a product or user report intent, chooses the
 * first reason of the given string array and submits. It then checks that the activity finishes
 * with RESULT_OK and that one document exists in the reports collection. report() returns
 * subjectId, countryCode and details in that order for each test to compare.
 */
package com.jaltelin.common.report

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.firebase.firestore.FirebaseFirestore
import com.jaltelin.R
import com.jaltelin.TestHost
import com.jaltelin.common.model.Product
import com.jaltelin.common.model.User
import com.jaltelin.common.report.activities.ReportActivity
import com.jaltelin.profile.Accounts
import com.jaltelin.profile.SignedInTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A report: a reason from the list, sent into reports, the activity closes. */
@RunWith(RobolectricTestRunner::class)
class ReportActivityTest : SignedInTest() {
    /** Picks the first reason, sends the report and returns what reached reports (details empty). */
    private fun report(intent: Intent, title: String, reasons: Int): List<Any?> {
        val activity = Accounts.start(ReportActivity::class.java, intent)
        TestHost.settle(300)
        // The title confirms which kind of report the intent opened.
        rule.onNodeWithText(title).assertExists()
        rule.onNodeWithText(context.resources.getStringArray(reasons)[0]).performClick()
        // Lets the reason click settle before Submit is pressed.
        rule.waitForIdle()
        rule.onNodeWithText(context.getString(R.string.submit)).performClick()
        TestHost.settle(300)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // single() fails unless exactly one report document exists.
        val sent = FirebaseFirestore.getInstance().collection("reports").get().result.single()
        return listOf(sent.getString("subjectId"), sent.getString("countryCode"), sent.getString("details"))
    }

    @Test
    fun reportAProduct() {
        val product = Product().apply { id = "p1"; title = "Lamp"; countryCode = "US"; imageUrl1 = "" }
        // details is empty because no text was typed.
        assertEquals(listOf("p1", "US", ""), report(ReportActivity.createProductReportIntent(context, product),
            context.getString(R.string.report_product), R.array.product_reports_array))
    }

    @Test
    fun reportAUser() {
        // For a user report only subjectId is checked, and it must be the reported user's id.
        assertEquals("u2", report(ReportActivity.createUserProfileReportIntent(context, User("u2", "Bob Ray", "")),
            context.getString(R.string.report_user), R.array.user_reports_array)[0])
    }
}
