package com.jaltelin.ratingsandreviews

import android.os.Bundle
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import com.google.firebase.firestore.FirebaseFirestore
import com.jaltelin.R
import com.jaltelin.TestHost
import com.jaltelin.common.model.Product
import com.jaltelin.common.model.Review
import com.jaltelin.common.model.User
import com.jaltelin.main.activities.MainActivity
import com.jaltelin.profile.Accounts
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The seller rates the buyer of a sold product: stars, a reason, addRateReview, the page closes. */
@RunWith(RobolectricTestRunner::class)
class RateUserTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val db = FirebaseFirestore.getInstance()

    @Before
    fun seed() {
        TestHost.reset()
        Accounts.signedIn()
        db.collection("users").document("u2").set(mapOf("id" to "u2", "name" to "Bob Ray"))
    }

    @Test
    fun sellerRatesTheBuyerAndThePageCloses() {
        val nav = Accounts.navController(Accounts.launchMain())
        val start = nav.currentDestination?.id
        val product = Product().apply { id = "p1"; title = "Lamp"; sellerId = "u1"; seller = User("u1", "Ann Lee", ""); buyerId = "u2" }
        nav.navigate(R.id.rate_user_action, Bundle().apply { putParcelable("product", product); putParcelable("user", User("u2", "Bob Ray", "")) })
        TestHost.settle(500)
        rule.waitForIdle()

        // The fifth star (the last clickable before the reasons show).
        rule.onAllNodes(hasClickAction()).onLast().performClick()
        rule.waitForIdle()
        rule.onNode(hasClickAction() and hasAnySibling(hasText(Review.COMMUNICATIVE_NAME))).performClick()
        rule.onNodeWithText(TestHost.context.getString(R.string.submit)).performClick()
        TestHost.settle(500)

        val rating = db.collection("ratings").whereEqualTo("ratingToUserId", "u2").get().result.single()
        assertEquals(5.0, rating.getDouble("ratingScore"))
        assertEquals("u1", rating.getString("ratingFromUserId"))
        assertEquals(listOf(Review.COMMUNICATIVE_NAME), db.collection("reviews").get().result.map { it.getString("reviewTypeName") })
        assertEquals(5.0, db.collection("users").document("u2").get().result.getDouble("totalRating"))
        assertEquals(start, nav.currentDestination?.id)
    }
}
