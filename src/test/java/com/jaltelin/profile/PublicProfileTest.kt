/*
 * Opens another user's public profile (u2) inside MainActivity and checks what its page model and
 * screen show against documents seeded in Firestore. Before each test, seed writes the user, two
 * products, three archived products and one follower. openProfile then launches MainActivity,
 * navigates with u2 as the "user" argument and returns the UserProfilePage, so tests read its
 * mUserProfileModel directly. The follow tests count documents linking u1 to u2 through follows(),
 * which queries afresh on each call.
 */
package com.jaltelin.profile

import android.content.Intent
import android.os.Bundle
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToLog
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import com.google.firebase.firestore.FirebaseFirestore
import com.jaltelin.R
import com.jaltelin.TestHost
import com.jaltelin.common.model.User
import com.jaltelin.common.report.activities.ReportActivity
import com.jaltelin.main.activities.MainActivity
import com.jaltelin.profile.fragment.UserProfilePage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

/** Another user's public profile: header, counts, products, follow, followers. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PublicProfileTest : SignedInTest() {
    private val db = FirebaseFirestore.getInstance()
    private lateinit var activity: MainActivity
    /**
     * Passed as the parcelable "user" argument with only id and name, so the rating and counts the
     * tests expect come from the seeded documents.
     */
    private val bob = User("u2", "Bob Ray", "")

    @Before
    fun seed() {
        // The seeded totalRating of 4.0 is what ratings must report.
        db.collection("users").document("u2").set(mapOf("id" to "u2", "name" to "Bob Ray", "totalRating" to 4.0))
        // Two products by u2, p1 and p2, priced 10.0 and 20.0 with lastModifiedTimestamp 1 and 2.
        for (i in 1..2) db.collection("products").document("p$i").set(mapOf("id" to "p$i", "sellerId" to "u2",
            "title" to "Lamp $i", "price" to 10.0 * i, "currencyCode" to "USD", "lastModifiedTimestamp" to i.toLong()))
        // Of the three archived products, two name u2 as seller with the sold flag true and false,
        // and one names u2 as buyer; the expected counts are 1 sold and 1 bought.
        db.collection("archived_products").add(mapOf("sellerId" to "u2", "isSoldOnBingoDeal" to true))
        db.collection("archived_products").add(mapOf("sellerId" to "u2", "isSoldOnBingoDeal" to false))
        db.collection("archived_products").add(mapOf("buyerId" to "u2", "sellerId" to "u9"))
        db.collection("followers").add(mapOf("profileUserId" to "u2", "followerUserId" to "u3", "followTimestamp" to 1L,
            "profileUser" to mapOf("id" to "u2", "name" to "Bob Ray"), "followerUser" to mapOf("id" to "u3", "name" to "Cy Dee")))
    }

    private fun openProfile(): UserProfilePage {
        activity = Accounts.launchMain()
        navController().navigate(R.id.view_seller_profile_action, Bundle().apply { putParcelable("user", bob) })
        TestHost.settle(500)
        rule.waitForIdle()
        // The cast fails if the navigation did not leave UserProfilePage as the primary fragment.
        return host().childFragmentManager.primaryNavigationFragment as UserProfilePage
    }

    private fun host() = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
    private fun navController() = host().navController
    /**
     * Filtering on both ids counts only follows from u1, the signed-in user, to u2, and ignores
     * the seeded u3 follower.
     */
    private fun follows() = db.collection("followers").whereEqualTo("followerUserId", "u1").whereEqualTo("profileUserId", "u2").get().result.size()

    @Test
    fun publicProfileShowsHeaderCountsRatingAndProducts() {
        val page = openProfile()
        rule.onNodeWithText("Profile").assertExists()
        // onNodeWithText matches the whole text, so the header must show the first name alone, and
        // only once.
        rule.onNodeWithText("Bob").assertExists()
        assertEquals(1, page.mUserProfileModel.soldCount.value)
        assertEquals(1, page.mUserProfileModel.boughtCount.value)
        assertEquals(4.0f, page.mUserProfileModel.ratings.value)
        assertEquals("1", page.mUserProfileModel.followersCountText.value)
        // Products come newest first: lastModifiedTimestamp 2 puts Lamp 2 ahead of Lamp 1.
        assertEquals(listOf("Lamp 2", "Lamp 1"), page.mUserProfileModel.sellerProducts.map { it.title })

        // The first product card (after the header photo) opens the product.
        rule.onAllNodesWithContentDescription("Contact profile picture")[1].performClick()
        rule.waitForIdle()
        assertEquals(R.id.product_detail_destination, navController().currentDestination?.id)
    }

    @Test
    fun followThenUnfollowFromThePublicProfile() {
        openProfile()
        rule.onNodeWithText(s(R.string.follow)).performClick()
        TestHost.settle(500)
        assertEquals(1, follows())
        // The button now reads Following, as does the count label beside it.
        rule.onAllNodesWithText(s(R.string.following)).assertCountEquals(2)
        // The followers count goes from the seeded 1 to 2.
        rule.onNodeWithText("2").assertExists()

        // Of the two nodes reading Following, the last clickable one is the button.
        rule.onAllNodes(hasText(s(R.string.following)) and hasClickAction()).onLast().performClick()
        TestHost.settle(500)
        assertEquals(0, follows())
        rule.onNodeWithText(s(R.string.follow)).assertExists()
    }

    @Test
    fun unfollowAfterTheFollowWasRemovedElsewhereEndsTheProgress() {
        val page = openProfile()
        rule.onNodeWithText(s(R.string.follow)).performClick()
        TestHost.settle(500)
        // Deleting the follow behind the page's back leaves the unfollow with nothing to remove;
        // followProgress must still end as false.
        for (follow in db.collection("followers").whereEqualTo("followerUserId", "u1").get().result) follow.reference.delete()

        rule.onAllNodes(hasText(s(R.string.following)) and hasClickAction()).onLast().performClick()
        TestHost.settle(500)
        assertEquals(false, page.mUserProfileModel.followProgress.value)
    }

    @Test
    fun shareFromTheProfileSheetHidesTheSheet() {
        openProfile()
        // The profile sheet opens from the node described by un_block_user.
        rule.onNodeWithContentDescription(s(R.string.un_block_user)).performClick()
        rule.mainClock.advanceTimeBy(1000)
        rule.waitForIdle()
        rule.onNodeWithText(s(R.string.product_share)).performClick()
        rule.mainClock.advanceTimeBy(1000)
        rule.waitForIdle()
        // Sharing starts a chooser intent, and the sheet must no longer show its share row.
        assertEquals(Intent.ACTION_CHOOSER, Accounts.nextStarted(activity).action)
        rule.onNodeWithText(s(R.string.product_share)).assertIsNotDisplayed()
    }

    @Test
    fun followersPageListsFollowersAndOpensTheirProfile() {
        openProfile()
        rule.onNodeWithText("Followers").performClick()
        TestHost.settle(500)
        assertEquals(R.id.followers_destination, navController().currentDestination?.id)
        // A second node reading "Followers" on that page is tapped before the list entry is.
        rule.onNodeWithText("Followers").performClick()
        TestHost.settle(500)
        rule.onNodeWithText("Cy Dee").performClick()
        TestHost.settle(500)
        // Tapping a follower opens user_profile_destination, where the follower's first name must
        // appear alone.
        assertEquals(R.id.user_profile_destination, navController().currentDestination?.id)
        rule.onNodeWithText("Cy").assertExists()
    }
}
