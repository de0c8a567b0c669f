/*
 * Drives MainActivity under Robolectric through the buying and selling screens and checks both the
 * Compose semantics tree and the Firestore collections the app writes. Each test starts from
 * TestHost.reset with Ann (u1) signed in, seeds products through TestHost.post or postWithImage,
 * and stores a location near them with liveNearAustin before startApp builds the activity. Each
 * interaction is followed by TestHost.settle and rule.waitForIdle, so background loading, the main
 * looper and Compose finish before the next lookup or assertion. Some tests switch the user to Bo
 * (u2) after the feed has loaded, so the product they open belongs to someone else.
 */
package com.jaltelin.buy

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.navigation.Navigation
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import com.jaltelin.R
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.jaltelin.TestHost
import com.jaltelin.common.model.User
import com.jaltelin.main.activities.MainActivity
import com.jaltelin.profile.Accounts
import com.jaltelin.utils.PreferenceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.firebase.functions.FirebaseFunctions
import com.google.gson.Gson
import com.jaltelin.common.model.LocationObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.core.os.bundleOf
import com.jaltelin.messages.managers.MessagesManager
import com.jaltelin.buy.viewmodels.SliderAdapterViewModel
import com.jaltelin.messages.models.ChatMessageType
import com.jaltelin.messages.models.ChatThread
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The Buy tab's jobs from the app's start, against the stand-in backend. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BuyJobsTest {
    /**
     * The rule is empty because each test builds the activity itself through Robolectric; the rule
     * is used only to find nodes and to control the Compose clock.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * This is a getter, so every use fetches FirebaseFirestore.getInstance at that moment rather
     * than holding an instance from before setUp.
     */
    private val db get() = FirebaseFirestore.getInstance()

    @Before
    fun setUp() {
        // reset must come first: it signs out and clears the preferences, so running it after
        // these calls would undo both.
        TestHost.reset()
        TestHost.signIn()
        // The stored profile uses the same uid as the signed-in user, so screens that read
        // preferences and those that read auth agree on who Ann is.
        PreferenceUtils.storeUserChanges(TestHost.context, User("u1", "Ann", "file:///ann.png"))
    }

    /**
     * Saves the place as the user's location before the activity starts, so the feed searches
     * around it. The default point lies a little over two miles from the Austin products at
     * 30.2672, -97.7431.
     */
    private fun liveNearAustin(place: LocationObject = TestHost.place(30.30, -97.75)) {
        // With Main set to an unconfined test dispatcher, work that addLocation sends to Main runs
        // at once on this thread. resetMain in finally puts Main back before the activity starts,
        // even if the call throws.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        try {
            runTest { PreferenceUtils.addLocation(TestHost.context, place) }
        } finally {
            Dispatchers.resetMain()
        }
    }

    /**
     * setup carries the activity through create, start, resume and visible. The feed then loads
     * and Compose goes idle before any node is looked up.
     */
    private fun startApp(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { TestHost.settle(); rule.waitForIdle() }

    @Test
    fun theFeedShowsTheNearbyProductNotTheFarOne() {
        // Bike keeps the default price of 20 and Sofa costs 35, so the price text shows which
        // product reached the feed.
        TestHost.post("Bike", TestHost.place(30.2672, -97.7431))
        TestHost.post("Sofa", TestHost.place(32.7767, -96.7970), 35.0) // Dallas, about 180 miles away
        liveNearAustin()
        startApp()
        // A substring match is needed because the price sits inside longer text. The unmerged tree
        // is searched so text inside merged cards can be found.
        rule.onNodeWithText("20", substring = true, useUnmergedTree = true).assertExists()
        rule.onNodeWithText("35", substring = true, useUnmergedTree = true).assertDoesNotExist()
    }

    @Test
    fun anEmptyFeedSaysSo() {
        // The only product is far away, so the nearby feed is empty and shows the
        // R.string.empty_text message.
        TestHost.post("Sofa", TestHost.place(32.7767, -96.7970), 35.0)
        liveNearAustin()
        startApp()
        rule.onNodeWithText(TestHost.context.getString(R.string.empty_text), useUnmergedTree = true).assertExists()
    }

    @Test
    fun aPlaceWithNeitherCityNorStateStillOpensTheFeed() {
        TestHost.post("Bike", TestHost.place(30.2672, -97.7431))
        // The stored place has a blank city and a null state. The label must still render as the
        // location string followed by " |".
        liveNearAustin(TestHost.place(30.30, -97.75).apply { city = ""; state = null })
        startApp()
        rule.onNodeWithText(TestHost.context.getString(R.string.location) + " |", substring = true).assertExists()
    }

    /**
     * Must be called with one product in the feed: onNodeWithContentDescription fails when more
     * than one node matches. Bo signs in only after Ann's feed has loaded, so the details page
     * opens for a buyer.
     */
    private fun openDetailsAsBuyer() {
        TestHost.signIn("u2", "Bo", "bo@example.com")
        PreferenceUtils.storeUserChanges(TestHost.context, User("u2", "Bo", "file:///bo.png"))
        rule.onNodeWithContentDescription("Contact profile picture", useUnmergedTree = true).performClick()
        TestHost.settle(); rule.waitForIdle()
    }

    /**
     * The 1600dp-tall screen lays out more of each page at once, so nodes lower down are composed
     * and can be found.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    fun aFeedProductOpensItsDetailsAndCountsTheView() {
        val bike = TestHost.post("Bike", TestHost.place(30.2672, -97.7431))
        liveNearAustin()
        startApp()
        openDetailsAsBuyer()
        rule.onNodeWithText("Bike", useUnmergedTree = true).assertExists()
        // onFirst accepts the price text appearing more than once on the details page.
        rule.onAllNodesWithText("20", substring = true, useUnmergedTree = true).onFirst().assertExists()
        rule.onNodeWithText("Ann", useUnmergedTree = true).assertExists()
        // Opening the details page as a buyer writes a view count of exactly 1 into the
        // products_views document keyed by the product id.
        assertEquals(1L, db.collection("products_views").document(bike.id!!).get().result.getLong("views"))
    }

    @Test
    @Config(qualifiers = "h1600dp")
    fun aFavouriteAddedFromDetailsIsListedAndRemoved() {
        val bike = TestHost.post("Bike", TestHost.place(30.2672, -97.7431))
        // The image url gives the details page an image, and the favourite chip is shown on that
        // image.
        db.collection("products").document(bike.id!!).update("imageUrl1", "file:///bike.png")
        liveNearAustin()
        val activity = startApp()
        openDetailsAsBuyer()
        // The favourite chip on the image, after the back button
        rule.onAllNodesWithContentDescription(TestHost.context.getString(R.string.send_button_label))[1].performClick()
        TestHost.settle(); rule.waitForIdle()
        // The query must return exactly one favourite for Bo, and its subjectId must be the bike's
        // id.
        val favorites = db.collection("favorites").whereEqualTo("userId", "u2")
        assertEquals(listOf(bike.id), favorites.get().result.documents.map { it.getString("subjectId") })

        // Opens the favourites page directly through its navigation action.
        Navigation.findNavController(activity, R.id.fragment_container).navigate(R.id.view_favorites_action)
        TestHost.settle(); rule.waitForIdle()
        rule.onNodeWithText("Bike", useUnmergedTree = true).assertExists()
        // The last matching node is tapped. Afterwards Bo has no favorites documents left and the
        // page shows its empty text.
        rule.onAllNodesWithContentDescription("Contact profile picture", useUnmergedTree = true).onLast().performClick()
        TestHost.settle(); rule.waitForIdle()
        assertTrue(favorites.get().result.isEmpty)
        rule.onNodeWithText(TestHost.context.getString(R.string.no_favorite_products), useUnmergedTree = true).assertExists()
    }

    @Test
    @Config(qualifiers = "h1600dp")
    fun aFavouriteWhoseCountIsNotShownIsRemovedFromDetails() {
        val bike = TestHost.post("Bike", TestHost.place(30.2672, -97.7431))
        db.collection("products").document(bike.id!!).update("imageUrl1", "file:///bike.png")
        // The favourite is written straight to the collection with only id, userId and subjectId.
        // The page therefore opens with the bike already marked, and the same chip tap removes the
        // favourite.
        db.collection("favorites").document("f1").set(mapOf("id" to "f1", "userId" to "u2", "subjectId" to bike.id))
        liveNearAustin()
        startApp()
        openDetailsAsBuyer()
        rule.onAllNodesWithContentDescription(TestHost.context.getString(R.string.send_button_label))[1].performClick()
        TestHost.settle(); rule.waitForIdle()
        assertTrue(db.collection("favorites").whereEqualTo("userId", "u2").get().result.isEmpty)
    }

    @Test
    @Config(qualifiers = "h1600dp")
    fun searchFindsTheMatchingNearbyProductAndOpensIt() {
        TestHost.post("Bike", TestHost.place(30.2672, -97.7431))
        TestHost.post("Sofa", TestHost.place(30.2672, -97.7431), 35.0)
        liveNearAustin()
        startApp()
        searchFor("Bike")
        rule.onNodeWithText("Sofa", substring = true).assertDoesNotExist()
        // The result row is tapped by its distance text.
        rule.onNodeWithText("3 mi", substring = true).performClick()
        // searchFor turned autoAdvance off, so the Compose clock is moved on by hand after the
        // tap.
        TestHost.settle(); rule.mainClock.advanceTimeBy(1000)
        rule.onNodeWithText(TestHost.context.getString(R.string.product_details)).assertExists()
    }

    /** The search looks in the geohash ranges around the user, not at the country's newest products. */
    @Test
    @Config(qualifiers = "h1600dp")
    fun searchFindsTheNearbyProductBehindAHundredNewerOnesElsewhere() {
        TestHost.post("Bike", TestHost.place(30.2672, -97.7431))
        // The short pause gives every later post a later creation time than Bike.
        Thread.sleep(5)
        // A hundred products in New York are posted after Bike. A search that took the newest
        // products first would never reach Bike.
        repeat(100) { TestHost.post("Lamp", TestHost.place(40.71, -74.0)) } // New York
        liveNearAustin()
        startApp()
        searchFor("Bike")
        rule.onNodeWithText("3 mi", substring = true).assertExists()
    }

    /** Opens the search page and searches for [text], as a user types it and presses search. */
    private fun searchFor(text: String) {
        // The search page opens from the node described by R.string.search.
        rule.onNodeWithContentDescription(TestHost.context.getString(R.string.search)).performClick()
        TestHost.settle(); rule.waitForIdle()
        // From here on, Compose time moves only through advanceTimeBy. The one-second step lets
        // the typed text take effect before the IME search action. autoAdvance stays off for the
        // rest of the calling test.
        rule.mainClock.autoAdvance = false
        rule.onNode(hasSetTextAction()).performTextInput(text)
        rule.mainClock.advanceTimeBy(1000)
        rule.onNode(hasSetTextAction()).performImeAction()
        TestHost.settle(); rule.mainClock.advanceTimeBy(1000)
    }

    /**
     * Works like TestHost.post, then sets imageUrl1 on the product's document so that pages
     * showing the first image have one.
     */
    private fun postWithImage(title: String, price: Double, place: LocationObject = TestHost.place(30.2672, -97.7431)) =
        TestHost.post(title, place, price).also { db.collection("products").document(it.id!!).update("imageUrl1", "file:///p.png") }

    /**
     * Returns null when the nav controller has no current destination. Tests compare the result
     * with destination ids after each step.
     */
    private fun destination(activity: MainActivity) =
        Navigation.findNavController(activity, R.id.fragment_container).currentDestination?.id

    /** Lets the feed's background reload finish until [done] */
    private fun until(done: () -> Boolean) {
        // Checks done up to 30 times and settles 500 ms of looper time after each miss, so it
        // waits at most about 15 seconds of clock. It never fails by itself; the assertions after
        // the call decide the result.
        repeat(30) { if (!done()) TestHost.settle(500) }
        rule.waitForIdle()
    }

    private fun tap(text: String) {
        // Requires exactly one node with this text in the unmerged tree, then lets the result
        // settle.
        rule.onNodeWithText(text, useUnmergedTree = true).performClick()
        TestHost.settle(); rule.waitForIdle()
    }

    @Test
    @Config(qualifiers = "h1600dp")
    fun aBuyerSharesTheProductAndContactsTheSellerAndAFailureSaysSo() {
        val bike = postWithImage("Bike", 20.0)
        liveNearAustin()
        val activity = startApp()
        openDetailsAsBuyer()
        tap(TestHost.context.getString(R.string.product_share))
        // The share button starts a chooser that wraps the send intent, and the shared text ends
        // with the product's path.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/product/${bike.id}"))

        // The server can't be reached: the callable fails
        TestHost.unreachable { tap(TestHost.context.getString(R.string.contact_seller)) }
        // A failed call shows the R.string.error_contacting_seller text and leaves the app on the
        // details page.
        rule.onNodeWithText(TestHost.context.getString(R.string.error_contacting_seller)).assertExists()
        assertEquals(R.id.product_detail_destination, destination(activity))

        // unreachable has put the functions instance back in its finally block, so the same tap
        // now succeeds and opens the chat.
        tap(TestHost.context.getString(R.string.contact_seller))
        assertEquals(R.id.messages_details, destination(activity))
        val thread = db.collection("threads").whereEqualTo("subjectId", bike.id).get().result.documents.single()
        // The new thread lists the buyer first and the seller second.
        assertEquals(listOf("u2", "u1"), thread.get("userIds"))
    }

    @Test
    @Config(qualifiers = "h1600dp")
    fun theOwnerEditsOnThePostPageOfTheKindAndDeletes() {
        val bike = postWithImage("Bike", 20.0)
        // With a vehicleYear set, the edit button opens the vehicle post page.
        db.collection("products").document(bike.id!!).update("vehicleYear", 2015)
        liveNearAustin()
        val activity = startApp()
        // Ann, the owner, is still signed in, so the tapped product opens with the owner's edit
        // and delete actions.
        rule.onNodeWithContentDescription("Contact profile picture", useUnmergedTree = true).performClick()
        TestHost.settle(); rule.waitForIdle()
        tap(TestHost.context.getString(R.string.edit_product))
        assertEquals(R.id.post_vehicle_destination, destination(activity))
        // Going back returns to the details page, where the delete action is.
        activity.onBackPressedDispatcher.onBackPressed()
        TestHost.settle(); rule.waitForIdle()

        // onFirst is used because the delete text can match more than one node.
        rule.onAllNodesWithText(TestHost.context.getString(R.string.delete_product), useUnmergedTree = true).onFirst().performClick()
        TestHost.settle(); rule.waitForIdle()
        // Deleting moves the product: a document with its id appears in archived_products and the
        // one in products is removed.
        assertTrue(db.collection("archived_products").document(bike.id!!).get().result.exists())
        assertTrue(!db.collection("products").document(bike.id!!).get().result.exists())
        assertEquals(R.id.sell_tab_destination, destination(activity))
    }

    @Test
    @Config(qualifiers = "h1600dp")
    fun aBoostedProductsClickIsCounted() {
        val boosted = postWithImage("Lamp", 99.0)
        // Boosts the lamp for 7 days through the same callable the app calls.
        FirebaseFunctions.getInstance().getHttpsCallable("boostProductAndSavePaymentV1")
            .call(Gson().toJson(mapOf("product" to boosted, "boostDays" to 7)))
        // Six ordinary products priced 20 to 25 are added around the boosted one.
        repeat(6) { postWithImage("Item $it", 20.0 + it) }
        liveNearAustin()
        startApp()
        rule.onAllNodesWithText(TestHost.context.getString(R.string.boosted)).onFirst().performClick()
        TestHost.settle(); rule.waitForIdle()
        // Tapping the first item marked with R.string.boosted records exactly one click on its
        // boosted_products document and opens the details page.
        assertEquals(1L, db.collection("boosted_products").document(boosted.id!!).get().result.getLong("clicks"))
        rule.onNodeWithText(TestHost.context.getString(R.string.product_details)).assertExists()
    }

    /**
     * Searches the view tree depth first for the first MapView; returns null when there is none.
     */
    private fun View.mapView(): MapView? =
        this as? MapView ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.mapView() }

    @Test
    @Config(qualifiers = "h1600dp")
    fun theMapShowsTheFeedAsMarkersAndATappedMarkersCardOpensTheProduct() {
        postWithImage("Camping tent, 4 person", 20.0)
        liveNearAustin()
        val activity = startApp()
        // The first node described by R.string.send_button_label switches the feed to its map.
        rule.onAllNodesWithContentDescription(TestHost.context.getString(R.string.send_button_label)).onFirst().performClick()
        TestHost.settle(); rule.waitForIdle()
        var map: GoogleMap? = null
        val mapView = activity.window.decorView.mapView()!!
        // getMapAsync hands the map over later, so map is read only after the settle that follows.
        mapView.getMapAsync { map = it }
        TestHost.settle(); rule.waitForIdle()
        // The map fills the page below the bar, not a box of its own size
        assertTrue(mapView.width > activity.window.decorView.width * 0.8 && mapView.height > activity.window.decorView.height / 2)
        // The feed's single product becomes the only marker; its title is the product title
        // followed by ",0".
        val marker = map!!.markers.single()
        assertEquals("Camping tent, 4 person,0", marker.title)
        // Clicking the marker shows its card, and tapping the title on that card opens the details
        // page.
        map!!.performMarkerClick(marker)
        TestHost.settle(); rule.waitForIdle()
        tap("Camping tent, 4 person")
        assertEquals(R.id.product_detail_destination, destination(activity))
    }

    @Test
    @Config(qualifiers = "h1600dp")
    fun aCategoryAndADistanceNarrowTheFeedAndClearingTheCategoryRestoresIt() {
        postWithImage("Bike", 20.0)
        val phone = postWithImage("Phone", 35.0)
        // Phone moves to another category, so filtering by the category that TestHost.post gives
        // every product leaves it out.
        db.collection("products").document(phone.id!!).update("categoryId", "RafITiYb154gATCYyqfP")
        postWithImage("Chair", 45.0, TestHost.place(30.63, -97.68)) // Georgetown, about 23 miles away
        liveNearAustin()
        startApp()
        // The filter button is found by its R.string.block_user description, and the same node
        // reopens the sheet later.
        val filter = rule.onNodeWithContentDescription(TestHost.context.getString(R.string.block_user))
        filter.performClick()
        TestHost.settle(); rule.waitForIdle()
        // onFirst is used because Furniture can match more than one node on the sheet.
        rule.onAllNodesWithText("Furniture", useUnmergedTree = true).onFirst().performClick()
        TestHost.settle(); rule.waitForIdle()
        // The chosen category is saved in preferences, and its id is the one TestHost.post gives
        // each product.
        assertEquals("eSpUBx3fwY82WwOCFEKd", PreferenceUtils.getCategory(TestHost.context)?.categoryId)
        // While a category is chosen, the app bar shows the category name and "Buy" is gone.
        rule.onNodeWithText("Buy").assertDoesNotExist()
        rule.onAllNodesWithText("Furniture").assertCountEquals(2) // the app bar and the sheet
        // The feed reloads in the background, so the test waits for Phone's 35 to disappear before
        // asserting.
        until { rule.onAllNodesWithText("35", substring = true).fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("35", substring = true).assertDoesNotExist()
        // Chair, about 23 miles off, still shows at this stage.
        rule.onNodeWithText("45", substring = true).assertExists()

        // The location label opens the distance control.
        rule.onNodeWithText("Austin |", substring = true).performClick()
        TestHost.settle(); rule.waitForIdle()
        // Sets the slider to its lowest value, which the label then reads as 10 miles.
        rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).performSemanticsAction(SemanticsActions.SetProgress) { it(0f) }
        tap("Show Ads")
        rule.onNodeWithText("Austin | 10 miles").assertExists()
        // At 10 miles Chair drops out, while Bike, about two miles away, stays.
        until { rule.onAllNodesWithText("45", substring = true).fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("45", substring = true).assertDoesNotExist()
        rule.onNodeWithText("20", substring = true).assertExists()

        // Clearing the category removes it from preferences and brings "Buy" back. Phone returns,
        // and the 10-mile limit still keeps Chair out.
        filter.performClick()
        TestHost.settle(); rule.waitForIdle()
        tap("Clear")
        assertEquals(null, PreferenceUtils.getCategory(TestHost.context))
        rule.onNodeWithText("Buy").assertExists()
        until { rule.onAllNodesWithText("35", substring = true).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("35", substring = true).assertExists()
        rule.onNodeWithText("45", substring = true).assertDoesNotExist()
    }

    /** The slideshow button shows its icon (no description); the nearest product comes first. */
    private fun openSlideshow() {
        // Matches buttons whose content description is empty and takes the first of them.
        rule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and hasContentDescription(""))
            .onFirst().performClick()
        TestHost.settle(); rule.waitForIdle()
    }

    @Test
    @Config(qualifiers = "h1600dp")
    fun theOwnerMarksAProductSoldElsewhereOrSellsToTheBuyerWhoAskedAndRatesThem() {
        // The buyer signs in on the sign-in screen, as a user does, and Ann again after
        FirebaseAuth.getInstance().signOut()
        // A separate MainActivity is built only for signing in; Accounts.signInOnTheScreen returns
        // Bo's new uid.
        val signingIn = Robolectric.buildActivity(MainActivity::class.java).setup()
        signingIn.get().authLogin()
        val bo = Accounts.signInOnTheScreen(signingIn, "Bo", "bo@example.com")
        // That activity is torn down before Ann signs back in and the activity under test starts.
        signingIn.pause().stop().destroy()
        TestHost.signIn()
        PreferenceUtils.storeUserChanges(TestHost.context, User("u1", "Ann", "file:///ann.png"))
        // Sofa is about 0.7 miles from the stored place and Bike about 2.3, so Sofa comes first in
        // the slideshow.
        val sofa = postWithImage("Sofa", 35.0, TestHost.place(30.29, -97.75))
        val bike = postWithImage("Bike", 20.0)
        // Bo asks about the bike, which creates the thread read at the end of the test.
        val asking = MessagesManager.getThreadIdForSubjectAndSeller(
            ChatThread(bo, "Bo", "file:///bo.png", "u1", "Ann", "file:///ann.png", bike.id, "Bike", "file:///p.png", false)
        )
        liveNearAustin()
        val activity = startApp()
        // Task.result throws unless the task has completed; by this point startApp has settled.
        val asked = asking.result
        openSlideshow()
        // Marking Sofa as sold elsewhere stores false in the archived document's flag checked
        // below and returns to the Sell tab.
        tap(TestHost.context.getString(R.string.mark_as_sold))
        tap(TestHost.context.getString(R.string.sold_elsewhere_question))
        tap(TestHost.context.getString(R.string.confirm))
        assertEquals(false, db.collection("archived_products").document(sofa.id!!).get().result.getBoolean("isSoldOnBingoDeal"))
        assertEquals(R.id.sell_tab_destination, destination(activity))

        // Opens the mark-as-sold page for Bike directly, with the product passed as the "product"
        // argument.
        Navigation.findNavController(activity, R.id.fragment_container).navigate(R.id.mark_as_sold_action, bundleOf("product" to bike))
        TestHost.settle(); rule.waitForIdle()
        // The buyer list offers Bo, who asked about the bike; choosing him and confirming sells
        // the bike to him.
        tap("Bo")
        rule.onNodeWithText(TestHost.context.getString(R.string.confirm)).performClick()
        TestHost.settle()
        val sold = db.collection("archived_products").document(bike.id!!).get().result
        // The archived bike records Bo as buyer, with his uid and name, and the product document
        // no longer exists.
        assertEquals(bo, sold.getString("buyerId"))
        assertEquals("Bo", sold.getString("buyerName"))
        assertEquals(true, sold.getBoolean("isSoldOnBingoDeal"))
        assertEquals(false, db.collection("products").document(bike.id!!).get().result.exists())
        // The thread Bo opened receives exactly one message, a rating request.
        val messages = db.collection("threads").document(asked.threadId!!).collection("messages").get().result
        assertEquals(listOf(ChatMessageType.RATING.value.toLong()), messages.documents.map { it.getLong("messageType") })
        assertEquals(R.id.rate_user_destination, destination(activity))
        // The chooser is gone: the rating returns to the page before it
        assertEquals(R.id.sell_tab_destination, Navigation.findNavController(activity, R.id.fragment_container)
            .previousBackStackEntry?.destination?.id)
    }

    /** The buyer's Android and iOS tokens share their update time and there is no web token: the rating request still goes out. */
    @Test
    @Config(qualifiers = "h1600dp")
    fun aSaleToABuyerWhoseTwoTokensTieSendsTheRatingRequest() {
        db.collection("users").document("u2").set(mapOf("id" to "u2", "name" to "Bo",
            "androidMessagingToken" to "token-a", "androidMessagingTokenLastUpdate" to 5L,
            "iOSMessagingToken" to "token-i", "iOSMessagingTokenLastUpdate" to 5L))
        val bike = postWithImage("Bike", 20.0)
        val asking = MessagesManager.getThreadIdForSubjectAndSeller(
            ChatThread("u2", "Bo", "file:///bo.png", "u1", "Ann", "file:///ann.png", bike.id, "Bike", "file:///p.png", false)
        )
        liveNearAustin()
        val activity = startApp()
        val asked = asking.result
        // Ann is still the signed-in owner, and the buyer is u2, whose user document was written
        // above.
        Navigation.findNavController(activity, R.id.fragment_container).navigate(R.id.mark_as_sold_action, bundleOf("product" to bike))
        TestHost.settle(); rule.waitForIdle()
        tap("Bo")
        rule.onNodeWithText(TestHost.context.getString(R.string.confirm)).performClick()
        TestHost.settle()
        val messages = db.collection("threads").document(asked.threadId!!).collection("messages").get().result
        assertEquals(listOf(ChatMessageType.RATING.value.toLong()), messages.documents.map { it.getLong("messageType") })
    }

    @Test
    @Config(qualifiers = "h1600dp")
    fun anOfferGoesIntoTheThreadAndOpensTheChat() {
        val bike = postWithImage("Bike", 20.0)
        liveNearAustin()
        val activity = startApp()
        openDetailsAsBuyer()
        val makeOffer = TestHost.context.getString(R.string.product_make_offer)
        // The first "make offer" node opens the offer sheet, and the last one, the sheet's own
        // button, sends the offer.
        rule.onAllNodesWithText(makeOffer, useUnmergedTree = true).onFirst().performClick()
        TestHost.settle(); rule.waitForIdle()
        rule.onAllNodesWithText(makeOffer, useUnmergedTree = true).onLast().performClick()
        TestHost.settle(); rule.waitForIdle()
        // The bike gets one thread holding one offer message; the message text names the bike and
        // the message is sent under Bo's name.
        val thread = db.collection("threads").whereEqualTo("subjectId", bike.id).get().result.documents.single()
        val offer = thread.reference.collection("messages").get().result.documents.single()
        assertEquals(ChatMessageType.OFFER.value.toLong(), offer.getLong("messageType"))
        assertTrue(offer.getString("text")!!.contains("Bike"))
        assertEquals("Bo", offer.getString("name"))
        assertEquals(R.id.messages_details, destination(activity))
    }

    @Test
    @Config(qualifiers = "h1600dp")
    fun anOfferThatCannotReachTheServerTakesTheSpinnerDown() {
        postWithImage("Bike", 20.0)
        liveNearAustin()
        val activity = startApp()
        openDetailsAsBuyer()
        val makeOffer = TestHost.context.getString(R.string.product_make_offer)
        rule.onAllNodesWithText(makeOffer, useUnmergedTree = true).onFirst().performClick()
        TestHost.settle(); rule.waitForIdle()
        // Only the sending tap runs while every callable fails.
        TestHost.unreachable {
            rule.onAllNodesWithText(makeOffer, useUnmergedTree = true).onLast().performClick()
            TestHost.settle(); rule.waitForIdle()
        }
        // After the failure the latest dialog must be closed, and the app stays on the details
        // page.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(R.id.product_detail_destination, destination(activity))
    }

    @Test
    @Config(qualifiers = "h1600dp")
    fun anOfferFromTheSlideshowSheetGoesIntoTheThread() {
        val bike = postWithImage("Bike", 20.0)
        liveNearAustin()
        // Bo signs in before the activity starts, so the slideshow opens as a buyer with the offer
        // button.
        TestHost.signIn("u2", "Bo", "bo@example.com")
        PreferenceUtils.storeUserChanges(TestHost.context, User("u2", "Bo", "file:///bo.png"))
        val activity = startApp()
        openSlideshow()
        rule.onAllNodesWithText(TestHost.context.getString(R.string.product_make_offer), useUnmergedTree = true).onFirst().performClick()
        TestHost.settle(); rule.waitForIdle()
        // In this sheet the offer is sent by the node with the R.string.send_button_label text.
        tap(TestHost.context.getString(R.string.send_button_label))
        val thread = db.collection("threads").whereEqualTo("subjectId", bike.id).get().result.documents.single()
        val offer = thread.reference.collection("messages").get().result.documents.single()
        assertEquals(ChatMessageType.OFFER.value.toLong(), offer.getLong("messageType"))
        assertEquals(R.id.messages_details, destination(activity))
    }

    @Test
    @Config(qualifiers = "h1600dp")
    fun theSlideshowOfferSheetClosesWithItsCloseButton() {
        postWithImage("Bike", 20.0)
        liveNearAustin()
        TestHost.signIn("u2", "Bo", "bo@example.com")
        PreferenceUtils.storeUserChanges(TestHost.context, User("u2", "Bo", "file:///bo.png"))
        startApp()
        openSlideshow()
        rule.onAllNodesWithText(TestHost.context.getString(R.string.product_make_offer), useUnmergedTree = true).onFirst().performClick()
        TestHost.settle(); rule.waitForIdle()
        // The sheet's text field is shown before the close tap and hidden after it.
        rule.onNode(hasSetTextAction()).assertIsDisplayed()
        // The close icon in the sheet's header
        rule.onAllNodes(hasContentDescription(TestHost.context.getString(R.string.send_button_label)) and hasClickAction()).onLast().performClick()
        TestHost.settle(); rule.waitForIdle()
        rule.onNode(hasSetTextAction()).assertIsNotDisplayed()
    }

    @Test
    fun anOfferDialogRebuiltByARotationWithoutItsSenderCloses() {
        val bike = postWithImage("Bike", 20.0)
        // This test calls no liveNearAustin and no startApp; it builds the activity and drives the
        // view model directly.
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        // A SliderAdapterViewModel for Bo holding the bike, and attached to this activity, opens
        // the offer dialog as the button would.
        SliderAdapterViewModel(User("u2", "Bo", "")).apply { product.set(bike); mActivity = screen.get(); mContext = screen.get() }
            .onMakeOfferButtonClick(screen.get().window.decorView)
        TestHost.settle(300)
        // recreate rebuilds the activity, and the fragment manager brings the dialog back without
        // the view model that opened it. Afterwards no fragment with the
        // R.string.product_make_offer tag may remain.
        screen.recreate()
        TestHost.settle(300)
        assertEquals(null, screen.get().supportFragmentManager.findFragmentByTag(TestHost.context.getString(R.string.product_make_offer)))
    }
}
