/*
 * Opens the rating page through rate_user_action with a product and a user as arguments, sets the
 * stars on the RatingsAndReviewsViewModel from the activity's ViewModelProvider, presses Submit
 * and reads the result back from Firestore. The first test has the seller rate the buyer and
 * checks the rating document, u2's totalRating and the return to the start destination. The second
 * has the buyer review the seller and checks the review document.
 */
package com.jaltelin.ratingsandreviews

import android.os.Bundle
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.jaltelin.ratingsandreviews.viewmodels.RatingsAndReviewsViewModel
import androidx.test.core.app.ActivityScenario
import com.google.firebase.firestore.FirebaseFirestore
import com.jaltelin.R
import com.jaltelin.TestHost
import com.jaltelin.common.model.Product
import com.jaltelin.common.model.Review
import com.jaltelin.common.model.User
import com.jaltelin.main.activities.MainActivity
import com.jaltelin.profile.Accounts
import com.jaltelin.profile.SignedInTest
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The seller rates the buyer of a sold product, or the buyer the seller: stars, addRateReview, the page closes. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RateUserTest : SignedInTest() {
    private val db = FirebaseFirestore.getInstance()

    @Before
    fun seed() {
        // u2 starts with no totalRating, so one five-star rating must leave it at 5.0.
        db.collection("users").document("u2").set(mapOf("id" to "u2", "name" to "Bob Ray"))
    }

    @Test
    fun sellerRatesTheBuyerAndThePageCloses() {
        val activity = Accounts.launchMain()
        val nav = Accounts.navController(activity)
        // Saved so the test can check that submitting returns to where it started.
        val start = nav.currentDestination?.id
        // u1 sold the product to u2, so the signed-in user is the seller here.
        val product = Product().apply { id = "p1"; title = "Lamp"; sellerId = "u1"; seller = User("u1", "Ann Lee", ""); buyerId = "u2" }
        nav.navigate(R.id.rate_user_action, Bundle().apply { putParcelable("product", product); putParcelable("user", User("u2", "Bob Ray", "")) })
        TestHost.settle(500)

        // Five stars, as the rating bar hands them on.
        val model = ViewModelProvider(activity)[RatingsAndReviewsViewModel::class.java]
        // The model comes from the activity's provider, so it is the same instance an
        // activity-scoped page uses; both setters get 5 on the UI thread.
        rule.runOnUiThread { model.setRatings(5f); model.setRating(5f) }
        rule.waitForIdle()
        rule.onNodeWithText(TestHost.context.getString(R.string.submit)).performClick()
        TestHost.settle(500)

        // single() fails unless exactly one rating to u2 was stored.
        val rating = db.collection("ratings").whereEqualTo("ratingToUserId", "u2").get().result.single()
        assertEquals(5.0, rating.getDouble("ratingScore")!!, 0.0)
        assertEquals("u1", rating.getString("ratingFromUserId"))
        assertEquals(5.0, db.collection("users").document("u2").get().result.getDouble("totalRating")!!, 0.0)
        assertEquals(start, nav.currentDestination?.id)
    }

    @Test
    @Config(qualifiers = "h1600dp")
    fun buyersReviewOfTheSellerIsStoredAsASellerReview() {
        val activity = Accounts.launchMain()
        val nav = Accounts.navController(activity)
        // Here u1 is the buyer and u2 the seller being reviewed.
        val product = Product().apply { id = "p1"; title = "Lamp"; sellerId = "u2"; seller = User("u2", "Bob Ray", ""); buyerId = "u1"; buyerName = "Ann Lee" }
        nav.navigate(R.id.rate_user_action, Bundle().apply { putParcelable("product", product); putParcelable("user", User("u2", "Bob Ray", "")) })
        TestHost.settle(500)

        val model = ViewModelProvider(activity)[RatingsAndReviewsViewModel::class.java]
        rule.runOnUiThread { model.setRatings(5f); model.setRating(5f) }
        rule.waitForIdle()
        // The review option is the first clickable node beside the COMMUNICATIVE_NAME text.
        rule.onAllNodes(hasClickAction() and hasAnySibling(hasText(Review.COMMUNICATIVE_NAME))).onFirst().performClick()
        rule.onNodeWithText(TestHost.context.getString(R.string.submit)).performClick()
        TestHost.settle(500)

        val review = db.collection("reviews").whereEqualTo("reviewToUserId", "u2").get().result.single()
        assertEquals(Review.COMMUNICATIVE_ID, review.getString("reviewTypeId"))
        assertEquals("seller", review.getString("reviewFromType"))
    }
}
