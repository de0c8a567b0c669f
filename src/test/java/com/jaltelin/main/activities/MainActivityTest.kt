/*
 * Robolectric tests that drive MainActivity end to end. They cover the first screen and bottom
 * navigation, the nav graph checked against the navigate calls in the app source, and the inbox
 * badge. They also cover Firebase UI sign-in and its cancel, the stored location taken from the
 * device, the stored user or a GeoIP lookup, and the intent extras and deep links that open chat,
 * product and profile pages. setUp resets TestHost and the static MainViewModel state. Every
 * screen is opened through launch(), which records its controller so tearDown can destroy it.
 * Async work is finished with TestHost.settle, or by polling with waitFor. signedIn() is the
 * shared precondition for tests that need an account.
 */
package com.jaltelin.main.activities

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import com.firebase.ui.auth.SignInActivity
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.FirebaseMessaging
import com.jaltelin.R
import com.jaltelin.PlaceGeocoder
import com.jaltelin.TestHost
import com.jaltelin.buy.fragments.DiscoverPage
import com.jaltelin.buy.viewmodels.DiscoverNewViewModel
import com.jaltelin.common.model.LocationObject
import com.jaltelin.common.model.Product
import com.jaltelin.common.model.User
import com.jaltelin.main.viewmodels.MainViewModel
import com.jaltelin.messages.models.ChatThread
import com.jaltelin.profile.Accounts
import com.jaltelin.utils.PreferenceUtils
import io.ipgeolocation.GeoIpServer
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * PlaceGeocoder is installed as a shadow, and tests set the place it answers with
 * PlaceGeocoder.answer. setUp empties its places, so no answer carries over from an earlier test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlaceGeocoder::class])
class MainActivityTest {
    /**
     * Tests seed documents through this Firestore instance and read back what the activity wrote,
     * so both sides see the same data.
     */
    private val context = TestHost.context
    private val db = FirebaseFirestore.getInstance()

    @Before
    fun setUp() {
        // The TestHost reset runs first so each test starts from the same host state before the
        // statics below are cleared.
        TestHost.reset()
        // authenticationInProgress and showSnakeBar are static on MainViewModel and outlive an
        // activity. Each test therefore starts with no sign-in under way and with a fresh LiveData
        // that holds no value or observer from an earlier test.
        MainViewModel.authenticationInProgress = false
        MainViewModel.showSnakeBar = MutableLiveData()
        // No geocoder answer is left from a previous test; a test that needs a city sets one with
        // answer().
        PlaceGeocoder.places = emptyList()
    }

    /**
     * Collects every controller that launch() builds, so tearDown can end each one, including the
     * extra launches a test makes.
     */
    private val launched = mutableListOf<ActivityController<MainActivity>>()

    /** Ends the screens a test opened, so none of them stays an observer of MainViewModel. */
    @After
    fun tearDown() = launched.forEach { it.pause().stop().destroy() }

    /**
     * setup() runs the activity through create, start, post-create, resume and visible, and settle
     * then runs the work it posted. A returned controller therefore already shows its first
     * destination. The default intent is a plain start with no extras.
     */
    private fun launch(intent: Intent = Intent(context, MainActivity::class.java)): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { launched += it; TestHost.settle() }

    /** Waits (in real time, the lookup goes over HTTP) until [done]. */
    private fun waitFor(done: () -> Boolean) {
        // Up to 100 rounds of settle(200) plus a 50 ms sleep, which adds up to about 5 s of real
        // sleep. It returns silently when time runs out, so the caller's next assertion is what
        // reports the failure.
        repeat(100) { if (done()) return; TestHost.settle(200); Thread.sleep(50) }
    }

    /**
     * The NavController of the NavHostFragment in fragment_container; tests read the current
     * destination and the back stack from it.
     */
    private val MainActivity.nav: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController

    /**
     * Text of the Material snackbar inside the error coordinator layout, or null while none is
     * shown. Tests poll this with waitFor when the snackbar follows an async lookup.
     */
    private fun MainActivity.snackbarText(): String? =
        binding.snackbarErrorCoordinatorLayout.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    /**
     * The first launch runs the sign-in sync, and the wait ends once preferences report a
     * logged-in user. Tests that call this then launch again to get a fresh screen with the
     * account in place.
     */
    private fun signedIn() {
        TestHost.signIn()
        launch()
        waitFor { PreferenceUtils.isUserLoggedIn(context) }
    }

    @Test
    fun opensOnTheBuyTabWithTheBottomNavigation() {
        // A first start shows the guide over the Buy tab, and only once
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove("aboutapp").commit()
        // With the aboutapp preference removed, the first launch puts the about-app guide on top
        // of discover, so discover is the entry under it on the back stack.
        val first = launch().get()
        assertEquals(R.id.about_app_destination, first.nav.currentDestination?.id)
        assertEquals(R.id.discover_destination, first.nav.previousBackStackEntry?.destination?.id)
        // The second launch comes after the first has run, so it must skip the guide and show
        // discover directly.
        val activity = launch().get()

        assertEquals(R.id.discover_destination, activity.nav.currentDestination?.id)
        assertEquals(R.id.discover_destination, activity.binding.bottomNavigationView.selectedItemId)
        val menu = activity.binding.bottomNavigationView.menu
        // Menu titles must appear in exactly this order: Buy, Sell, Inbox, Account.
        assertEquals(
            listOf(R.string.title_buy, R.string.title_sell, R.string.inbox, R.string.title_account).map(context::getString),
            (0 until menu.size()).map { menu.getItem(it).title.toString() }
        )
        // The nav host's primary navigation fragment is the page on screen, which must be a
        // DiscoverPage.
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        assertTrue(host.childFragmentManager.primaryNavigationFragment is DiscoverPage)
    }

    @Test
    fun eachTabOpensItsPage() {
        // Each tab needs an account; signed out, Sell and Messages would start sign-in instead of
        // changing destination.
        signedIn()
        val activity = launch().get()
        val bar = activity.binding.bottomNavigationView
        // Discover comes last, so the loop also checks coming back to the Buy tab from another
        // tab. The settle(500) gives each navigation time to finish before the destination is
        // read.
        for (tab in listOf(R.id.sell_tab_destination, R.id.messages_destination, R.id.account_destination, R.id.discover_destination)) {
            bar.findViewById<android.view.View>(tab)!!.performClick()
            TestHost.settle(500)
            assertEquals(tab, activity.nav.currentDestination?.id)
        }
    }

    @Test
    fun navGraphHoldsEveryDestinationAndActionTheCodeNavigatesBy() {
        val graph = launch().get().nav.graph
        // Walks every file under src/main/java, resolved from the test's working directory, and
        // collects each R.id name used in a navigate( call, once each and sorted.
        val navigated = File("src/main/java").walk().filter { it.isFile }
            .flatMap { Regex("""navigate\(\s*R\.id\.(\w+)""").findAll(it.readText()).map { m -> m.groupValues[1] } }
            .toSortedSet()
        // Fails if fewer than 21 names were found. With an empty set, the loop below would check
        // nothing and the test would pass.
        assertTrue(navigated.size > 20)
        for (name in navigated) {
            // Reflection on R.id turns the name into its int id; a name with no such field throws
            // NoSuchFieldException and fails the test.
            val id = R.id::class.java.getField(name).getInt(null)
            // A name resolves either to a destination node of the graph or to an action of the
            // graph, in which case the action's destinationId is used.
            val target = graph.findNode(id)?.id ?: graph.getAction(id)?.destinationId
            assertNotNull("nav_graph has no $name", target)
            // An action with destinationId 0 has no destination node, so there is no fragment
            // class to check for it.
            if (target != 0) {
                // Class.forName throws if the fragment class named in the graph does not exist in
                // the app.
                val className = (graph.findNode(target!!) as androidx.navigation.fragment.FragmentNavigator.Destination).className
                Class.forName(className)
            }
        }
    }

    @Test
    fun inboxBadgeCountsUnreadNotificationsAndFollowsTheViewModel() {
        signedIn()
        // Two notifications for the user id u1, both with clickTimestamp and deleteTimestamp at 0.
        // This is the state the badge is expected to count.
        for (i in 1..2) {
            db.collection("notifications").document("n$i").set(
                mapOf("userId" to "u1", "clickTimestamp" to 0L, "deleteTimestamp" to 0L, "notificationTimestamp" to i.toLong())
            )
        }
        val activity = launch().get()
        val badge = activity.binding.bottomNavigationView.getBadge(R.id.messages_destination)!!
        assertTrue(badge.isVisible)
        // The badge shows 2, one for each seeded document.
        assertEquals(2, badge.number)

        // Writing the shared notificationCount directly shows that the badge follows the
        // ViewModel: a count of zero must hide it.
        MainViewModel.notificationCount.value = 0
        assertFalse(badge.isVisible)
    }

    @Test
    fun signedOutSellTabSignsInThroughFirebaseUiAndSyncsTheUser() {
        val main = launch()
        val activity = main.get()
        // Signed out, tapping Sell must start Firebase UI's SignInActivity for a result rather
        // than open the Sell page.
        activity.binding.bottomNavigationView.findViewById<android.view.View>(R.id.sell_tab_destination)!!.performClick()
        TestHost.settle(500)

        // peek leaves the started intent in Robolectric's queue, so it is still there for the
        // sign-in helper on the next line.
        assertEquals(SignInActivity::class.java.name, shadowOf(activity).peekNextStartedActivityForResult().intent.component?.className)
        // Completes the sign-in on the screen and returns the new account's uid, which every
        // assertion below is keyed by.
        val uid = Accounts.signInOnTheScreen(main, "Bea", "bea@example.com")

        assertEquals(context.getString(R.string.signed_in), activity.snackbarText())
        assertEquals(uid, PreferenceUtils.getUserId(context))
        val user = db.collection("users").document(uid).get().result
        assertEquals("Bea", user.getString("name"))
        assertEquals("bea@example.com", user.getString("email"))
        // The token this install was issued, so pushes and a buyer's rating request reach the user
        assertEquals(FirebaseMessaging.getInstance().token.result, user.getString("androidMessagingToken"))
        assertEquals("android", user.getString("latestTokenPlatform"))
        // A pause and resume is the step after which the users_status document for this uid must
        // hold lastSeenTimestamp.
        main.pause().resume()
        assertNotNull(db.collection("users_status").document(uid).get().result.get("lastSeenTimestamp"))
    }

    @Test
    fun cancelledSignInSaysSoAndTheNextTabAsksAgain() {
        val activity = launch().get()
        val bar = activity.binding.bottomNavigationView
        bar.findViewById<android.view.View>(R.id.sell_tab_destination)!!.performClick()
        TestHost.settle(500)
        val signIn = shadowOf(activity).nextStartedActivityForResult
        // Runs the real SignInActivity from the captured intent and backs out of it. That produces
        // the result code and intent a user's cancel gives.
        val screen = Robolectric.buildActivity(SignInActivity::class.java, signIn.intent).setup().get()
        screen.onBackPressed()
        // Hands that result back to MainActivity, as the system would when the sign-in screen
        // closes.
        shadowOf(activity).receiveResult(signIn.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        TestHost.settle(500)

        assertEquals(context.getString(R.string.sign_in_canceller), activity.snackbarText())
        // After a cancel, no user is stored in preferences.
        assertNull(PreferenceUtils.getUser(context))
        bar.findViewById<android.view.View>(R.id.messages_destination)!!.performClick()
        TestHost.settle(500)
        // Messages also needs an account, so it must start sign-in again rather than remember the
        // cancel.
        assertEquals(SignInActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult?.intent?.component?.className)
    }

    @Test
    fun withPermissionTheDeviceLocationIsStored() {
        // Granting fine location makes the launch take the device path rather than the
        // permission-denied path.
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 47.6; longitude = -122.3; time = 1 }
        // Robolectric's LocationManager shadow returns this fix as the last known GPS location.
        shadowOf(context.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        // The city the geocoder gives for the fix; the stored location must carry it.
        PlaceGeocoder.answer("Seattle", "WA")
        launch()

        // Read straight after launch, whose settle has already run the posted work, without
        // polling.
        val stored = PreferenceUtils.getLocation(context)!!
        assertEquals("Seattle", stored.city)
        assertEquals(47.6, stored.latitude!!, 1e-9)
    }

    @Test
    fun withoutPermissionTheSignedInUsersLocationWins() {
        val home = LocationObject().apply { latitude = 40.7; longitude = -74.0; city = "New York"; countryCode = "US" }
        // The stored user carries a location, and no permission is granted, so that location is
        // expected to win.
        PreferenceUtils.storeUserChanges(context, User.UserBuilder.newUser().withId("u1").withName("Ann").withBingoDealLocation(home).build())
        PlaceGeocoder.answer("New York", "NY")
        val activity = launch().get()
        // Delivers a denied result directly, as the system would after the permission prompt.
        activity.onRequestPermissionsResult(MainActivity.REQUEST_LOCATION, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_DENIED))
        waitFor { PreferenceUtils.getLocation(context) != null }

        assertEquals(40.7, PreferenceUtils.getLocation(context)!!.latitude!!, 1e-9)
    }

    @Test
    fun withoutPermissionOrUserTheGeoIpLookupGivesTheLocation() {
        // Port 0 lets the system pick a free port, which is read back from server.address to build
        // the URL.
        val server = GeoIpServer.start(0)
        val url = MainActivity.LOCATION_PROVIDER_URL
        // LOCATION_PROVIDER_URL is a mutable static. It points the GeoIP lookup at the local
        // server, and the finally block restores the value it had before so other tests are
        // unaffected.
        MainActivity.LOCATION_PROVIDER_URL = "http://127.0.0.1:${server.address.port}/"
        try {
            PlaceGeocoder.answer("Austin")
            // A product posted at the same coordinates the test expects in the stored location, so
            // the feed can only list it once that location is in place.
            TestHost.post("Bike", TestHost.place(30.2672, -97.7431))
            val activity = launch().get()
            activity.onRequestPermissionsResult(MainActivity.REQUEST_LOCATION, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_DENIED))
            // Scoped to the activity's ViewModelStore, so this is the DiscoverNewViewModel
            // instance tied to this activity.
            val feed = ViewModelProvider(activity)[DiscoverNewViewModel::class.java].products
            // The lookup goes over HTTP, so this waits in real time until the feed holds at least
            // one product.
            waitFor { feed.value?.isNotEmpty() == true }

            val stored = PreferenceUtils.getLocation(context)!!
            assertEquals("Austin", stored.city)
            assertEquals(30.2672, stored.latitude!!, 1e-9)
            // The Buy tab, open before the location came, reloads its feed near it.
            assertEquals("Bike", feed.value?.single()?.title)
        } finally {
            // Runs even when an assertion fails, so a later test never sees the local server's
            // URL.
            MainActivity.LOCATION_PROVIDER_URL = url
            server.stop(0)
        }
    }

    /**
     * A thread in which u2 wrote to u1 about product p1. It is passed both as the chat_thread
     * extra and as Gson JSON.
     */
    private fun thread() = ChatThread().apply { threadId = "t1"; senderId = "u2"; senderName = "Cal"; receiverId = "u1"; receiverName = "Ann"; subjectId = "p1" }

    @Test
    fun chatThreadExtraAndOpenMainActivityActionOpenTheChat() {
        signedIn()
        // A chat_thread extra on a plain start must land on messages_details.
        val extra = launch(Intent(context, MainActivity::class.java).putExtra("chat_thread", thread())).get()
        assertEquals(R.id.messages_details, extra.nav.currentDestination?.id)

        // The OPEN_MAIN_ACTIVITY action carries the same thread as Gson JSON under threadJson, and
        // must open the same page.
        val action = Intent("OPEN_MAIN_ACTIVITY").setClass(context, MainActivity::class.java)
            .putExtra("threadJson", com.google.gson.Gson().toJson(thread()))
        assertEquals(R.id.messages_details, launch(action).get().nav.currentDestination?.id)
    }

    @Test
    fun productExtraOpensProductDetails() {
        val product = Product().apply { id = "p1"; title = "Bike"; price = 50.0 }
        // A product extra must open product_detail_destination without any Firestore document for
        // it.
        val activity = launch(Intent(context, MainActivity::class.java).putExtra("product", product)).get()
        assertEquals(R.id.product_detail_destination, activity.nav.currentDestination?.id)
    }

    /**
     * A VIEW intent for a deep-link path, aimed explicitly at MainActivity so the test does not
     * depend on intent-filter matching.
     */
    private fun link(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://marketplace.example$path"))
        .setClass(context, MainActivity::class.java)

    @Test
    fun deepLinksOpenProductProfileAndChat() {
        signedIn()
        // Seeds the product, its seller and a thread between both users, so each link target
        // exists in Firestore.
        db.collection("products").document("p1").set(mapOf("id" to "p1", "title" to "Bike", "price" to 50.0, "sellerId" to "u2"))
        db.collection("users").document("u2").set(mapOf("id" to "u2", "name" to "Cal"))
        db.collection("threads").document("t1").set(mapOf("threadId" to "t1", "senderId" to "u2", "receiverId" to "u1", "userIds" to listOf("u1", "u2")))

        // Each path form, /product/, /userProfile/ and /threads/, goes through its own launch and
        // must reach its own destination.
        assertEquals(R.id.product_detail_destination, launch(link("/product/p1")).get().nav.currentDestination?.id)
        assertEquals(R.id.user_profile_destination, launch(link("/userProfile/u2")).get().nav.currentDestination?.id)
        assertEquals(R.id.messages_details, launch(link("/threads/t1")).get().nav.currentDestination?.id)
    }

    @Test
    fun deepLinkToADeletedProductOrAccountSaysSo() {
        val product = launch(link("/product/gone")).get()
        // A product id with no document leaves the Buy tab as the destination.
        assertEquals(R.id.discover_destination, product.nav.currentDestination?.id)
        // The snackbar follows an async lookup, so the test polls for it before comparing its
        // text.
        waitFor { product.snackbarText() != null }
        assertEquals(context.getString(R.string.deleted_product), product.snackbarText())

        val profile = launch(link("/userProfile/gone")).get()
        waitFor { profile.snackbarText() != null }
        assertEquals(context.getString(R.string.deleted_account), profile.snackbarText())
    }
}
