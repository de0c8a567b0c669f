package com.jaltelin.sell

import android.os.Looper
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import com.jaltelin.utils.TermsOfServiceActivity
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import com.jaltelin.utils.CameraActivity
import androidx.compose.ui.test.performScrollTo
import com.jaltelin.sell.activities.BoostProductActivity
import com.jaltelin.sell.fragments.PostOtherItemsPage
import java.io.File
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

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SellJobsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val db = FirebaseFirestore.getInstance()

    @Before
    fun seed() {
        TestHost.reset()
        // MainActivity sets this default on its first start, which would recreate it mid-launch.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
        TestHost.signIn()
        PreferenceUtils.storeUserChanges(TestHost.context, User("u1", "Ann", "").apply {
            bingoDealLocation = LocationObject().apply {
                city = "Austin"; countryCode = "US"; latitude = 30.27; longitude = -97.74
            }
        })
    }

    /** A listing of [seller]; the grid shows each by its price. */
    private fun product(id: String, price: Int, seller: String, modified: Long) =
        db.collection("products").document(id).set(mapOf(
            "id" to id, "title" to "Item $id", "sellerId" to seller, "isUsedProduct" to true,
            "price" to price.toDouble(), "currencyCode" to "USD", "lastModifiedTimestamp" to modified))

    private val launched = mutableListOf<ActivityController<*>>()

    /** Ends the screens a test opened, so none keeps composing into the next test. */
    @After
    fun tearDown() = launched.forEach { it.pause().stop().destroy() }

    private fun openSellTab(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { launched += it }.get().also {
            it.findViewById<View>(R.id.sell_tab_destination)!!.performClick()
            TestHost.settle(500)
            rule.waitForIdle()
        }

    private val MainActivity.nav: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController

    @Test
    fun myListingsShowsTheSellersProductsNewestFirstAndOpensDetails() {
        product("p1", 5, "u1", 1L)
        product("p2", 7, "u1", 2L)
        product("p3", 9, "u2", 3L)
        openSellTab().run {
            fun left(text: String) = rule.onNodeWithText(text, useUnmergedTree = true).fetchSemanticsNode().boundsInRoot.left
            assertTrue(left("USD 7") < left("USD 5"))
            rule.onNodeWithText("USD 9", useUnmergedTree = true).assertDoesNotExist()

            product("p4", 11, "u1", 4L)
            TestHost.settle(300)
            rule.waitForIdle()
            assertTrue(left("USD 11") < left("USD 7"))

            rule.onNodeWithText("USD 5", useUnmergedTree = true).performClick()
            rule.waitForIdle()
            assertEquals(R.id.product_detail_destination, nav.currentDestination?.id)
            assertEquals("p1", nav.currentBackStackEntry?.arguments?.getParcelable<Product>("product")?.id)
        }
    }

    private fun s(id: Int) = TestHost.context.getString(id)

    private fun MainActivity.page() = supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        .childFragmentManager.primaryNavigationFragment!!

    /** The next screen this activity started for a result that matches (it also asks for permissions). */
    private fun MainActivity.started(match: (Intent) -> Boolean): Intent =
        generateSequence { shadowOf(this).nextStartedActivityForResult?.intent }.first(match)

    /** Answers the gallery pick the page started with a picture file. */
    private fun MainActivity.pickPicture() {
        val pick = started { it.action == Intent.ACTION_PICK }
        val picture = File(TestHost.context.filesDir, "picked.png")
        picture.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(this).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        TestHost.settle(500)
        rule.waitForIdle()
    }

    @Test
    fun postingAnItemUploadsItsPhotoCreatesTheProductAndOffersTheBoost() {
        openSellTab().run {
            rule.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
            rule.waitForIdle()
            rule.onNodeWithText(s(R.string.items_title)).performClick()
            TestHost.settle(500)
            rule.waitForIdle()
            assertEquals(R.id.post_product_destination, nav.currentDestination?.id)

            rule.onNodeWithText(s(R.string.select_photo)).performClick()
            pickPicture()
            val cover = (page() as PostOtherItemsPage).mPostViewModel.productCoverImagePath.value!!
            assertTrue(File(Uri.parse(cover).path!!).exists())

            // What the title and price fields hand on as the user types.
            (page() as PostOtherItemsPage).run { onTitleChanged("Oak table"); onPriceChanged("40"); onSliderChanged(3f) }
            rule.onNode(hasText(s(R.string.product_category)) and hasClickAction()).performClick()
            TestHost.settle(500)
            rule.waitForIdle()
            rule.onNodeWithText("Furniture").performClick()
            rule.waitForIdle()
            rule.onNodeWithText(s(R.string.product_post)).performScrollTo().performClick()
            TestHost.settle(500)

            val posted = db.collection("products").whereEqualTo("sellerId", "u1").get().result.documents.single()
            assertEquals("Oak table", posted.getString("title"))
            assertEquals(40.0, posted.getDouble("price"))
            assertEquals("eSpUBx3fwY82WwOCFEKd", posted.getString("categoryId"))
            assertEquals(cover, posted.getString("imageUrl1"))
            val boost = started { it.component?.className == BoostProductActivity::class.java.name }
            shadowOf(this).receiveResult(boost, Activity.RESULT_OK, Intent().putExtra("is_boosted_key", "no"))
            TestHost.settle(500)
            assertEquals(R.id.product_detail_destination, nav.currentDestination?.id)
        }
    }

    @Test
    fun aCameraShotAndAGalleryPictureAreUploadedOneBecomesTheCoverAndOneIsDeleted() {
        openSellTab().run {
            nav.navigate(R.id.sell_product_action)
            TestHost.settle(300)
            rule.waitForIdle()
            val model = (page() as PostOtherItemsPage).mPostViewModel

            rule.onNodeWithText(s(R.string.take_photo)).performClick()
            val shoot = started { it.component?.className == CameraActivity::class.java.name }
            val camera = Robolectric.buildActivity(CameraActivity::class.java, shoot).setup().also { launched += it }.get()
            TestHost.settle(300)
            rule.waitForIdle()
            rule.onAllNodesWithContentDescription(s(R.string.send_button_label))[0].performClick()
            TestHost.settle(300)
            rule.onAllNodesWithContentDescription(s(R.string.send_button_label))[1].performClick()
            assertTrue(camera.isFinishing)
            shadowOf(this).receiveResult(shoot, Activity.RESULT_OK, shadowOf(camera).resultIntent)
            TestHost.settle(500)
            val shot = model.productCoverImagePath.value!!

            rule.onAllNodesWithText(s(R.string.select_photo))[0].performClick()
            pickPicture()
            val picked = model.productImageUrl2Path.value!!
            rule.onNodeWithText(s(R.string.product_cover)).performClick()
            rule.waitForIdle()
            assertEquals(listOf(picked, shot), model.productImages.value)

            rule.onAllNodesWithContentDescription(s(R.string.send_button_label))[0].performClick()
            rule.waitForIdle()
            assertEquals(listOf(shot), model.productImages.value)
        }
    }

    @Test
    fun editingAListingFromItsDetailsSavesItAndSaysProductUpdated() {
        db.collection("products").document("p1").set(mapOf(
            "id" to "p1", "title" to "Oak table", "sellerId" to "u1", "seller" to mapOf("id" to "u1", "name" to "Ann"),
            "isUsedProduct" to true, "price" to 40.0, "formattedPrice" to "40", "currencyCode" to "USD",
            "lastModifiedTimestamp" to 1L, "imageUrl1" to "file:/cover.png", "condition" to 3, "countryCode" to "US",
            "category" to mapOf("categoryId" to "eSpUBx3fwY82WwOCFEKd", "categoryTitle" to "Furniture"),
            "bingoDealLocation" to mapOf("countryCode" to "US", "latitude" to 30.27, "longitude" to -97.74)))
        openSellTab().run {
            rule.onNodeWithText("USD 40", useUnmergedTree = true).performClick()
            TestHost.settle(500)
            rule.waitForIdle()
            rule.onNodeWithText(s(R.string.edit_product)).performScrollTo().performClick()
            TestHost.settle(500)
            rule.waitForIdle()
            assertEquals(R.id.post_product_destination, nav.currentDestination?.id)

            rule.onNodeWithText("Oak table").assertExists()
            (page() as PostOtherItemsPage).onTitleChanged("Oak desk")
            rule.onNodeWithText(s(R.string.product_post)).performScrollTo().performClick()
            TestHost.settle(300)
            rule.waitForIdle()

            rule.onNodeWithText(s(R.string.product_updated)).assertExists()
            assertEquals("Oak desk", db.collection("products").document("p1").get().result.getString("title"))
            val boost = started { it.component?.className == BoostProductActivity::class.java.name }
            shadowOf(this).receiveResult(boost, Activity.RESULT_OK, Intent().putExtra("is_boosted_key", "no"))
            TestHost.settle(500)
            assertEquals(R.id.product_detail_destination, nav.currentDestination?.id)
        }
    }

    /**
     * Opens the kind chosen by [row] from the Sell tab, follows the terms link, then posts the empty form (a
     * validation message, nothing written).
     */
    private fun emptyFormIsRefusedAndTermsOpen(row: Int, destination: Int) {
        openSellTab().run {
            rule.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
            rule.waitForIdle()
            rule.onNodeWithText(s(row)).performClick()
            TestHost.settle(500)
            rule.waitForIdle()
            assertEquals(destination, nav.currentDestination?.id)

            rule.onNodeWithText(s(R.string.product_terms)).performScrollTo().performClick()
            assertEquals(TermsOfServiceActivity::class.java.name, shadowOf(this).nextStartedActivity.component?.className)

            rule.onNodeWithText(s(R.string.product_post)).performScrollTo().performClick()
            rule.waitForIdle()
            val refusals = listOf(R.string.missing_image, R.string.invalid_price, R.string.invalid_condition,
                R.string.invalid_title, R.string.invalid_category, R.string.invalid_location)
            rule.onAllNodes(refusals.map { hasText(s(it)) }.reduce { a, b -> a or b }).onFirst().assertExists()
            assertTrue(db.collection("products").get().result.isEmpty)
        }
    }

    @Test
    fun itemsForm() = emptyFormIsRefusedAndTermsOpen(R.string.items_title, R.id.post_product_destination)

    @Test
    fun vehicleForm() = emptyFormIsRefusedAndTermsOpen(R.string.category_vehicles, R.id.post_vehicle_destination)

    @Test
    fun homeForm() = emptyFormIsRefusedAndTermsOpen(R.string.create_home_title, R.id.post_home_destination)

    @Test
    fun yardSaleForm() = emptyFormIsRefusedAndTermsOpen(R.string.category_yard_sale_event, R.id.post_yard_destination)

    @Test
    fun mobileForm() = emptyFormIsRefusedAndTermsOpen(R.string.category_mobiles, R.id.post_mobile_destination)

    @Test
    fun tabletForm() = emptyFormIsRefusedAndTermsOpen(R.string.category_tablets, R.id.post_tablet_destination)
}
