/*
 * Robolectric tests of the sell tab's listings, the items post page, the camera screen, the
 * category choice and the sliding-tabs post flow after recreation. Listings are seeded straight
 * into Firestore through product. Pages are reached through openSellTab or
 * formOpensAndLinksTheTerms. State is checked in the UI by semantics, in Firestore documents, or
 * in the current page's PostViewModel through the page property. Screens that return a result, the
 * location picker and CameraActivity, are answered with receiveResult on the intent that asked. A
 * settle call follows before the form is read.
 */
package com.jaltelin.sell

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import com.jaltelin.utils.TermsOfServiceActivity
import com.jaltelin.utils.CameraActivity
import androidx.compose.ui.test.performScrollTo
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import android.view.View
import androidx.navigation.NavController
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import com.google.firebase.firestore.FirebaseFirestore
import com.jaltelin.R
import com.jaltelin.TestHost
import com.jaltelin.common.model.LocationObject
import com.jaltelin.common.model.User
import com.jaltelin.main.activities.MainActivity
import com.jaltelin.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.jaltelin.common.model.Product
import org.junit.After
import org.junit.Before
import org.robolectric.android.controller.ActivityController
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.assertHasClickAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextClearance
import androidx.core.content.ContextCompat
import com.jaltelin.sell.activities.BoostProductActivity
import com.jaltelin.sell.fragments.PostOtherItemsPage
import com.jaltelin.common.location.activity.JalteLinLocationActivity
import com.jaltelin.utils.CategoryUtil
import java.io.File
import androidx.lifecycle.ViewModelProvider
import com.jaltelin.common.model.Category
import com.jaltelin.sell.fragments.PostDetailsFragment
import com.jaltelin.sell.fragments.SlidingTabsFragment
import com.jaltelin.sell.viewmodels.PostViewModel

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SellJobsTest : SellPageTest() {
    /** A listing of [seller]; the grid shows each by its price. */
    private fun product(id: String, price: Int, seller: String, modified: Long) =
        db.collection("products").document(id).set(mapOf(
            "id" to id, "title" to "Item $id", "sellerId" to seller, "isUsedProduct" to true,
            "price" to price.toDouble(), "currencyCode" to "USD", "lastModifiedTimestamp" to modified))

    @Test
    fun myListingsShowsTheSellersProductsNewestFirstAndOpensDetails() {
        // p1 and p2 belong to u1 with timestamps 1 and 2, and p3 belongs to u2. Only u1's listings
        // are expected, so USD 9 must not appear.
        product("p1", 5, "u1", 1L)
        product("p2", 7, "u1", 2L)
        product("p3", 9, "u2", 3L)
        openSellTab().run {
            // Grid position is read as each price text's left edge in root coordinates; in the
            // unmerged tree each price is its own node. Newest first means a smaller left edge, so
            // p2 (USD 7) must sit left of p1 (USD 5).
            fun left(text: String) = rule.onNodeWithText(text, useUnmergedTree = true).fetchSemanticsNode().boundsInRoot.left
            assertTrue(left("USD 7") < left("USD 5"))
            rule.onNodeWithText("USD 9", useUnmergedTree = true).assertDoesNotExist()

            // A listing written while the tab is open must appear left of USD 7 once settled and
            // idle, so the grid must follow later writes.
            product("p4", 11, "u1", 4L)
            TestHost.settle(300)
            rule.waitForIdle()
            assertTrue(left("USD 11") < left("USD 7"))

            rule.onNodeWithText("USD 5", useUnmergedTree = true).performClick()
            rule.waitForIdle()
            assertEquals(R.id.product_detail_destination, nav.currentDestination?.id)
            // The detail destination receives the tapped Product as its product argument, and the
            // id ties the tapped USD 5 back to p1.
            assertEquals("p1", nav.currentBackStackEntry?.arguments?.getParcelable<Product>("product")?.id)
        }
    }

    @Test
    fun openingABoostedListingWithNoClicksYetCountsOne() {
        product("p1", 5, "u1", 1L)
        // p1 is marked boosted and gets a boosted_products entry with no clicks field. Opening it
        // must write clicks as 1.
        db.collection("products").document("p1").update("isBoosted", true)
        db.collection("boosted_products").document("p1").set(mapOf("id" to "p1"))
        openSellTab().run {
            rule.onNodeWithText("USD 5", useUnmergedTree = true).performClick()
            TestHost.settle(300)
            assertEquals(1L, db.collection("boosted_products").document("p1").get().result.getLong("clicks"))
        }
    }

    @Test
    fun itemsFormRefusesAnEmptyPostWithoutWriting() {
        formOpensAndLinksTheTerms(R.string.items_title, R.id.post_product_destination)
        // Post is pressed with nothing filled in; the invalid-title message must show and no
        // product may be written.
        rule.onNodeWithText(s(R.string.product_post)).performScrollTo().performClick()
        rule.waitForIdle()
        rule.onNodeWithText(s(R.string.invalid_title)).assertExists()
        assertTrue(db.collection("products").get().result.isEmpty)
    }

    /**
     * The currently shown post page, the primary navigation fragment of the container's child
     * fragment manager. It is read anew on each access, and the cast fails if another page is
     * shown.
     */
    private val MainActivity.page get() =
        supportFragmentManager.findFragmentById(R.id.fragment_container)!!.childFragmentManager.primaryNavigationFragment as PostOtherItemsPage

    @Test
    fun theNewestPhotoBecomesTheCoverOnRequestAndIsDeleted() {
        formOpensAndLinksTheTerms(R.string.items_title, R.id.post_product_destination).run {
            pickFromGallery("one")
            pickFromGallery("two")
            // After two gallery picks, the cover holds the first path and the second slot the
            // other.
            val (first, second) = page.mPostViewModel.run { productCoverImagePath.value!! to productImageUrl2Path.value!! }
            // Asking for the cover swaps them: the second photo becomes the cover and the first
            // moves to slot two.
            rule.onNodeWithText(s(R.string.product_cover)).performClick()
            assertEquals(listOf(second, first), page.mPostViewModel.run { listOf(productCoverImagePath.value, productImageUrl2Path.value) })
            // The first delete button removes the current cover, the second photo. The first photo
            // then moves back to cover and slot two is left null.
            rule.onAllNodesWithContentDescription(s(R.string.delete))[0].performSemanticsAction(SemanticsActions.OnClick)
            assertEquals(listOf(first, null), page.mPostViewModel.run { listOf(productCoverImagePath.value, productImageUrl2Path.value) })
        }
    }

    @Test
    fun aPhotoDroppedInTheCameraScreenLeavesTheItemsForm() {
        formOpensAndLinksTheTerms(R.string.items_title, R.id.post_product_destination).run {
            pickFromGallery("one")
            pickFromGallery("two")
            // Captured before the camera round trip. The camera is answered with only this path,
            // under the extra name no, and the cover must become it.
            val kept = page.mPostViewModel.productImageUrl2Path.value!!
            rule.onNodeWithText(s(R.string.take_photo)).performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
            val asked = started { it.component?.className == CameraActivity::class.java.name }
            shadowOf(this).receiveResult(asked.intent, Activity.RESULT_OK, Intent().putStringArrayListExtra("no", arrayListOf(kept)))
            TestHost.settle(300)
            assertEquals(kept, page.mPostViewModel.productCoverImagePath.value)
        }
    }

    @Test
    fun aPhotoTakenWithTheCameraComesBackToTheItemsForm() {
        formOpensAndLinksTheTerms(R.string.items_title, R.id.post_product_destination).run {
            rule.onNodeWithText(s(R.string.take_photo)).performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
            val asked = started { it.component?.className == CameraActivity::class.java.name }
            // The camera is built from the very intent the form sent, so it gets the extras the
            // form chose. use closes the controller when the block ends.
            Robolectric.buildActivity(CameraActivity::class.java, asked.intent).setup().use { camera ->
                TestHost.settle(300)
                // The shutter, then done.
                rule.onNodeWithContentDescription(s(R.string.camera)).performClick()
                rule.onNodeWithContentDescription(s(R.string.done)).performClick()
                TestHost.settle(300)
                // The result code and intent the camera set after done are handed back to the form
                // as its answer.
                val shot = shadowOf(camera.get())
                shadowOf(this).receiveResult(asked.intent, shot.resultCode, shot.resultIntent)
            }
            TestHost.settle(500)
            // One shutter press must add exactly one photo to the form.
            assertEquals(1, page.mPostViewModel.currentNumOfPhotos())
        }
    }

    @Test
    fun theCameraScreensShutterAndDoneAreAnnouncedByWhatTheyDo() {
        // The camera is built by createIntent with an empty list and 2 as its last argument. Only
        // the two buttons' content descriptions and click actions are checked.
        Robolectric.buildActivity(CameraActivity::class.java, CameraActivity.createIntent(TestHost.context, "post", emptyList(), 2))
            .setup().use {
                TestHost.settle(300)
                rule.onNodeWithContentDescription(s(R.string.camera)).assertHasClickAction()
                rule.onNodeWithContentDescription(s(R.string.done)).assertHasClickAction()
            }
    }

    @Test
    fun itemsFormPostsAGalleryPhotoTitlePriceCategoryAndConditionThenOffersTheBoost() {
        formOpensAndLinksTheTerms(R.string.items_title, R.id.post_product_destination).run {
            pickFromGallery("lamp")
            // The title field is the editable node showing the product_title text.
            rule.onNode(hasSetTextAction() and hasText(s(R.string.product_title))).performTextInput("Desk lamp")
            // The price is taken as the third editable node in tree order, so this index shifts if
            // a text field is added before it.
            rule.onAllNodes(hasSetTextAction())[2].performScrollTo().performTextInput("15")
            // Index 1 is the second node carrying the product_category text, the one clicked to
            // open the category list.
            rule.onAllNodesWithText(s(R.string.product_category))[1].performScrollTo().performClick()
            TestHost.settle(500)
            // The category is picked by the name CategoryUtil gives for the id checked below, so
            // the test does not depend on that name's wording.
            rule.onAllNodesWithText(CategoryUtil.getCategoryById(this, "eSpUBx3fwY82WwOCFEKd"))[0].performClick()
            // The condition slider (no semantics of its own) reports a move to "used".
            rule.runOnIdle { page.onSliderChanged(3f) }
            // The location row is matched by its text and a click action, unlike the vehicle
            // page's icon.
            rule.onNode(hasText(s(R.string.location)) and hasClickAction()).performScrollTo().performClick()
            val picker = started { it.component?.className == JalteLinLocationActivity::class.java.name }
            shadowOf(this).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("location_key", TestHost.place(30.27, -97.74)))
            rule.onNodeWithText(s(R.string.product_post)).performScrollTo().performClick()
            TestHost.settle(500)

            val posted = db.collection("products").get().result.documents.single()
            assertEquals("Desk lamp", posted.getString("title"))
            assertEquals(15.0, posted.getDouble("price")!!, 0.0)
            assertEquals("eSpUBx3fwY82WwOCFEKd", posted.getString("categoryId"))
            // onSliderChanged(3f) must come back as condition 3L.
            assertEquals(3L, posted.getLong("condition"))
            // Only the longitude is compared: -97.74, as given to TestHost.place.
            assertEquals(-97.74, posted.getDouble("longitude")!!, 0.0)
            assertTrue(posted.getString("imageUrl1")!!.isNotEmpty())
            started { it.component?.className == BoostProductActivity::class.java.name }
        }
    }

    @Test
    fun itemsFormsMapRingsTheDealLocationInTheAccentColour() {
        formOpensAndLinksTheTerms(R.string.items_title, R.id.post_product_destination).run {
            rule.onNode(hasText(s(R.string.location)) and hasClickAction()).performScrollTo().performClick()
            val picker = started { it.component?.className == JalteLinLocationActivity::class.java.name }
            shadowOf(this).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("location_key", TestHost.place(30.27, -97.74)))
            assertEquals(ContextCompat.getColor(this, R.color.accent), map().circles.single().strokeColor)
        }
    }

    @Test
    fun editFromDetailsSavesThroughTheServerAndABoostedProductReturnsToDetails() {
        val id = TestHost.post("Lamp", TestHost.place(30.27, -97.74)).id!!
        // The seeded product gets condition 2, a file image and a boosted_products entry before it
        // is read back as Product for the product extra.
        db.collection("products").document(id).update(mapOf("condition" to 2, "imageUrl1" to "file:///lamp.png"))
        db.collection("boosted_products").document(id).set(mapOf("id" to id))
        val lamp = db.collection("products").document(id).get().result.toObject(Product::class.java)
        Robolectric.buildActivity(MainActivity::class.java, Intent(TestHost.context, MainActivity::class.java).putExtra("product", lamp))
            .setup().also { launched += it }.get().run {
                TestHost.settle(500)
                rule.onNodeWithText(s(R.string.edit_product)).performScrollTo().performClick()
                TestHost.settle(500)
                assertEquals(R.id.post_product_destination, nav.currentDestination?.id)
                // The old title Lamp is cleared first; the emptied field is then found again by
                // the product_title text.
                rule.onNode(hasSetTextAction() and hasText("Lamp")).performTextClearance()
                rule.onNode(hasSetTextAction() and hasText(s(R.string.product_title))).performTextInput("Brass lamp")
                rule.onNodeWithText(s(R.string.product_post)).performScrollTo().performClick()
                TestHost.settle(500)

                // The stored title must change, and this boosted product must be taken back to the
                // details page.
                assertEquals("Brass lamp", db.collection("products").document(id).get().result.getString("title"))
                assertEquals(R.id.product_detail_destination, nav.currentDestination?.id)
            }
    }

    @Test
    fun theCategoryChoiceOpensThePostPageOfEachKind() {
        // Each category row is paired with the post destination it must reach.
        for ((row, destination) in listOf(R.string.items_title to R.id.post_product_destination,
                R.string.category_vehicles to R.id.post_vehicle_destination, R.string.create_home_title to R.id.post_home_destination,
                R.string.category_yard_sale_event to R.id.post_yard_destination, R.string.category_mobiles to R.id.post_mobile_destination,
                R.string.category_tablets to R.id.post_tablet_destination)) {
            openSellTab().run {
                // The Button-role node on the sell tab opens the category choice, and onNode fails
                // if more than one exists.
                rule.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
                rule.onNodeWithText(s(row)).performScrollTo().performClick()
                TestHost.settle(500)
                rule.waitForIdle()
                assertEquals(destination, nav.currentDestination?.id)
                // The page's view must also be shown, not only the destination set.
                assertTrue(supportFragmentManager.findFragmentById(R.id.fragment_container)!!.childFragmentManager.primaryNavigationFragment!!.view!!.isShown)
            }
            // The activity opened in this round is torn down before the next, and removeAt(0)
            // expects it to be the first entry in launched.
            launched.removeAt(0).pause().stop().destroy()
        }
    }

    @Test
    fun thePostPagesRestoredAfterARotationPageTheNewPager() {
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup().also { launched += it }
        val before = SlidingTabsFragment()
        // SlidingTabsFragment is added alone over the content view, outside the navigation graph.
        screen.get().supportFragmentManager.beginTransaction().add(android.R.id.content, before).commitNow()
        // On the details page, as the user rotates
        before.mBinding.slidingTabsViewpager.currentItem = 1
        TestHost.settle(300)
        // recreate rebuilds the activity and its fragments, so the old before reference is not
        // used after this.
        screen.recreate()
        TestHost.settle(300)
        // single() fails unless exactly one SlidingTabsFragment was restored.
        val tabs = screen.get().supportFragmentManager.fragments.filterIsInstance<SlidingTabsFragment>().single()
        // A blank Category is set on the activity's PostViewModel before Next is pressed on the
        // restored PostDetailsFragment, reached through the tabs' child fragment manager.
        ViewModelProvider(screen.get()).get(PostViewModel::class.java).setProductCategory(Category())
        tabs.childFragmentManager.fragments.filterIsInstance<PostDetailsFragment>().single().mBinding.postDetailsNext.performClick()
        // Next on page 1 must move the restored pager to page 2.
        assertEquals(2, tabs.mBinding.slidingTabsViewpager.currentItem)
    }
}
