/*
 * Drives the signed-in Account tab end to end under Robolectric. Each test first calls
 * openAccount, which launches MainActivity through Accounts, taps the account entry of the bottom
 * bar and keeps the running activity. The test then works the Compose screens through the shared
 * rule and checks the outcome in the users/u1 document in Firestore, in the user and settings kept
 * by PreferenceUtils, and in the intents or navigation destinations that follow. JUnit runs the
 * superclass @Before (reset and sign-in) ahead of deviceInAustin, so the geocoder answer is set on
 * a fresh host. Server writes land asynchronously, so their results are polled with waitFor.
 */
package com.jaltelin.profile

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.location.Address
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.test.core.app.ActivityScenario
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import com.jaltelin.R
import com.jaltelin.TestHost
import com.jaltelin.common.location.activity.JalteLinLocationActivity
import com.jaltelin.common.model.LocationObject
import com.jaltelin.common.model.User
import com.jaltelin.main.activities.MainActivity
import com.jaltelin.profile.fragment.ProfilePage
import com.jaltelin.PlaceGeocoder
import com.jaltelin.utils.PreferenceUtils
import com.jaltelin.utils.PrivacyPolicyActivity
import com.jaltelin.utils.TermsOfServiceActivity
import java.io.File
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The Account tab of a signed-in user and the pages it opens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [PlaceGeocoder::class])
class ProfileJobsTest : SignedInTest() {
    /**
     * Reads below call get().result at once, and Task.getResult throws IllegalStateException on an
     * unfinished task, so each read expects the query to have completed already.
     */
    private val db = FirebaseFirestore.getInstance()
    /**
     * Set by openAccount and set again after the night-mode switch, because that switch recreates
     * MainActivity and the old instance no longer shows the page.
     */
    private lateinit var activity: MainActivity

    @Before
    fun deviceInAustin() {
        // The device's own position, which MainActivity looks up again when night mode recreates it.
        PlaceGeocoder.places = listOf(Address(Locale.US).apply { locality = "Austin"; adminArea = "TX"; countryCode = "US" })
    }

    /**
     * Every test starts here; the 500 ms settle plus waitForIdle lets the tab's navigation and
     * first composition finish before any node is looked up.
     */
    private fun openAccount() {
        activity = Accounts.launchMain()
        activity.findViewById<View>(R.id.account_destination)!!.performClick()
        TestHost.settle(500)
        rule.waitForIdle()
    }

    private fun navController() = Accounts.navController(activity)

    /**
     * Takes a string resource id and scrolls the first scrollable node until a node with exactly
     * that text is composed, then returns that node; only the first scrollable is searched, and
     * the scroll fails the test if the text never appears.
     */
    private fun scrollTo(text: Int): SemanticsNodeInteraction {
        rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText(s(text)))
        return rule.onNodeWithText(s(text))
    }

    /**
     * Polls up to 40 times with 200 ms settles in between, so a condition gets about 8 seconds (40
     * × 200 ms); the check after the loop is what turns a timeout into a failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(40) { if (condition()) return; TestHost.settle(200) }
        assertTrue("condition not met", condition())
    }

    @Test
    fun myProfileListsTheMenuAndOpensItsPages() {
        openAccount()
        // The top two entries are checked where they are; the entries further down go through
        // scrollTo so each is brought into view before it is asserted.
        rule.onNodeWithText(s(R.string.account_settings)).assertExists()
        rule.onNodeWithText(s(R.string.public_profile)).assertExists()
        for (item in listOf(R.string.favorite_products, R.string.about_app, R.string.privacy_policy, R.string.action_logout, R.string.delete_account)) {
            scrollTo(item).assertExists()
        }
        // Contact support shows only when Remote Config enables it (off by default).
        rule.onNodeWithText(s(R.string.contact_support)).assertDoesNotExist()

        // Terms and privacy open separate activities, checked by the class of the next started
        // intent; feedback instead moves the nav controller, so its check is the current
        // destination after idling.
        scrollTo(R.string.terms_of_service).performClick()
        assertEquals(TermsOfServiceActivity::class.java.name, Accounts.nextStarted(activity).component?.className)
        scrollTo(R.string.privacy_policy).performClick()
        assertEquals(PrivacyPolicyActivity::class.java.name, Accounts.nextStarted(activity).component?.className)
        scrollTo(R.string.report_feedback).performClick()
        rule.waitForIdle()
        assertEquals(R.id.feedback_destination, navController().currentDestination?.id)
    }

    @Test
    fun signOutClearsTheTokenAndPreferencesButKeepsTheLocation() {
        openAccount()
        scrollTo(R.string.action_logout).performClick()
        // Sign-out ends with MainActivity finishing, so the stored state is read only after that.
        waitFor { activity.isFinishing }

        // The messaging token is overwritten with a single space, not removed, so the field must
        // read exactly " ".
        assertEquals(" ", db.collection("users").document("u1").get().result.getString("androidMessagingToken"))
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertNull(PreferenceUtils.getUser(context))
        // The zip code survives sign-out as 78701 while the cached user above is cleared.
        assertEquals("78701", PreferenceUtils.getZipCode(context))
        assertEquals(MainActivity::class.java.name, Accounts.nextStarted(activity).component?.className)
    }

    @Test
    fun deleteAccountAsksThenDeletesAndSignsOut() {
        openAccount()
        scrollTo(R.string.delete_account).performClick()
        // Its message is compared first so the positive button pressed next is known to be the
        // delete confirmation.
        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        assertEquals(s(R.string.delete_account_question), shadowOf(dialog).message)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { activity.isFinishing }

        // Deletion removes users/u1 outright, so exists() must be false.
        assertTrue(!db.collection("users").document("u1").get().result.exists())
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertNull(PreferenceUtils.getUser(context))
    }

    /** Taps the camera badge of the photo, then [choice] in the sheet it opens (if given). */
    private fun choose(choice: Int?) {
        // The badge is the first clickable node with the send_button_label description; the clock
        // then moves 1000 ms so the sheet's timed changes finish before its rows are tapped.
        rule.onAllNodes(hasContentDescription(s(R.string.send_button_label)) and hasClickAction()).onFirst().performClick()
        rule.mainClock.advanceTimeBy(1000)
        rule.waitForIdle()
        // A null choice stops after the badge tap, which the test below uses to tap outside a
        // sheet still open.
        choice ?: return
        rule.onNodeWithText(s(choice)).performClick()
        rule.mainClock.advanceTimeBy(1000)
        rule.waitForIdle()
    }

    @Test
    fun profilePhotoFromTheGalleryIsUploadedAndSavedThenDeleted() {
        openAccount()
        choose(R.string.gallery)
        // Polls the started-for-result intents, skipping permission requests; generateSequence
        // ends at the first null, so first throws NoSuchElementException if no pick intent was
        // started.
        val pick = generateSequence { shadowOf(activity).nextStartedActivityForResult?.intent }.first { it.action != Accounts.PERMISSIONS }
        assertEquals(Intent.ACTION_PICK, pick.action)

        // A real 400×300 PNG is written to the app's files directory and returned by its file URI,
        // so the upload has actual bytes to read.
        val picture = File(context.filesDir, "picked.png")
        picture.outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // Polling until photoUrl becomes a file: URL waits out the asynchronous upload and the
        // user update.
        waitFor { db.collection("users").document("u1").get().result.getString("photoUrl").orEmpty().startsWith("file:") }
        val url = db.collection("users").document("u1").get().result.getString("photoUrl")!!
        assertTrue(url.contains("/firebase_storage/images/") && File(Uri.parse(url).path!!).exists())
        // The cached user is updated separately from the server document, so it gets its own wait.
        waitFor { PreferenceUtils.getUser(context)?.photoUrl == url }

        // The sheet stays up after a choice: the tap lands outside it and closes it.
        choose(null)
        // Deleting the photo writes an empty string to photoUrl rather than removing the field.
        choose(R.string.delete)
        waitFor { db.collection("users").document("u1").get().result.getString("photoUrl") == "" }
    }

    @Test
    fun cancelledGalleryPickShowsNoError() {
        openAccount()
        choose(R.string.gallery)
        val pick = generateSequence { shadowOf(activity).nextStartedActivityForResult?.intent }.first { it.action != Accounts.PERMISSIONS }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null)
        // The page is reached as the NavHostFragment's primary navigation fragment to read its
        // view model; the cast fails if another page is on top.
        val page = (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as ProfilePage
        // assertNotEquals(true, …) also passes when the snackbar flag was never set and is still
        // null.
        assertNotEquals(true, page.mProfileViewModel.showSnackbar.value)
    }

    @Test
    fun editProfileSavesNameLocationNightModeAndLanguage() {
        openAccount()
        rule.onNodeWithText(s(R.string.account_settings)).performClick()
        TestHost.settle(500)
        assertEquals(R.id.edit_profile_destination, navController().currentDestination?.id)

        // Name: its sheet, then editProfile and the stored user.
        rule.onAllNodesWithText("Ann").onFirst().performClick()
        // Advancing the clock lets the name sheet appear; rule.onNode needs exactly one set-text
        // node, so its field must be the only editable one on screen.
        rule.mainClock.advanceTimeBy(1000)
        rule.onNode(hasSetTextAction()).performTextReplacement("Bea Ray")
        // The sheet reaches below the small test screen, and it shows again after the change (its
        // scrim then covers the page): the rows below are pressed through their click action.
        rule.onNodeWithText(s(R.string.change_name)).performSemanticsAction(SemanticsActions.OnClick)
        rule.mainClock.advanceTimeBy(1000)
        // The name reaches both the server and the cached user; the server is polled first, and
        // the cached copy is then expected to match.
        waitFor { db.collection("users").document("u1").get().result.getString("name") == "Bea Ray" }
        assertEquals("Bea Ray", PreferenceUtils.getUser(context)?.name)

        // Location: the picker's result is stored in the user, here and on the server.
        rule.onNodeWithText("Austin, TX").performSemanticsAction(SemanticsActions.OnClick)
        // Permission requests are skipped as in the photo test; the request's own intent is kept
        // so that the same intent can be answered.
        val request = generateSequence { shadowOf(activity).nextStartedActivityForResult }.first { it.intent.action != Accounts.PERMISSIONS }.intent
        assertEquals(JalteLinLocationActivity::class.java.name, request.component?.className)
        val moved = LocationObject().apply { city = "Dallas"; state = "TX"; zip = "75201"; countryCode = "US"; latitude = 32.78; longitude = -96.8 }
        // The picked place is returned as a parcelable under "location_key"; its zip 75201 is what
        // the poll below watches on the server.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().putExtra("location_key", moved))
        waitFor { db.collection("users").document("u1").get().result.getString("zip") == "75201" }
        assertEquals("Dallas", PreferenceUtils.getUser(context)?.city)

        // Night mode: MainActivity is recreated in it.
        scrollTo(R.string.dark_mode).performSemanticsAction(SemanticsActions.OnClick)
        // Both the process-wide default night mode and the "NightMode" preference must hold
        // MODE_NIGHT_YES; getInt falls back to 0 if the preference was never written.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, PreferenceManager.getDefaultSharedPreferences(context).getInt("NightMode", 0))

        // The night switch recreated MainActivity, so the current instance is fetched before the
        // language row is used.
        activity = Accounts.current()
        // Language: MainActivity restarts in it.
        rule.onAllNodesWithText("English").onFirst().performSemanticsAction(SemanticsActions.OnClick)
        rule.mainClock.advanceTimeBy(1000)
        rule.onNodeWithText("Spanish").performSemanticsAction(SemanticsActions.OnClick)
        rule.mainClock.advanceTimeBy(1000)
        // Language "es" must be both stored in preferences and applied to the context's
        // configuration locale.
        assertEquals("es", PreferenceUtils.getLanguage(context))
        assertEquals("es", context.resources.configuration.locale.language)
        // The switch restarts the app: a new MainActivity intent is started and the old instance
        // is finishing.
        assertEquals(MainActivity::class.java.name, Accounts.nextStarted(activity).component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun savingABlankNameShowsTheNameError() {
        openAccount()
        rule.onNodeWithText(s(R.string.account_settings)).performClick()
        TestHost.settle(500)
        rule.onAllNodesWithText("Ann").onFirst().performClick()
        rule.mainClock.advanceTimeBy(1000)
        // A name of a single space counts as blank, so saving shows the invalid-name message,
        // checked right after idling with no server poll.
        rule.onNode(hasSetTextAction()).performTextReplacement(" ")
        rule.onNodeWithText(s(R.string.change_name)).performSemanticsAction(SemanticsActions.OnClick)
        rule.waitForIdle()
        rule.onNodeWithText(s(R.string.invalid_user_name)).assertExists()
    }

    @Test
    fun editProfileSavesEmailAndPushPreferences() {
        openAccount()
        rule.onNodeWithText(s(R.string.account_settings)).performClick()
        TestHost.settle(500)
        // Every press goes through the OnClick semantics action instead of a touch, then advances
        // the clock 1000 ms and idles so the sheet's state settles before the next lookup.
        fun press(node: SemanticsNodeInteraction) {
            node.performSemanticsAction(SemanticsActions.OnClick)
            rule.mainClock.advanceTimeBy(1000)
            rule.waitForIdle()
        }
        fun press(matcher: SemanticsMatcher) = press(rule.onNode(matcher))
        // Cards are matched by title text plus click action, scrolled into composition in the
        // first scrollable, then pressed.
        fun openCard(title: Int) {
            val card = hasText(s(title)) and hasClickAction()
            rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(card)
            press(card)
        }
        // The two boxes of a sheet, in their order there.
        fun box(label: Int, index: Int) = rule.onAllNodes(isToggleable() and hasAnySibling(hasText(s(label))))[index]
        // A lambda, so each call fetches users/u1 anew instead of reusing one snapshot.
        val user = { db.collection("users").document("u1").get().result }

        // Email: tick "Messages", then Save (SaveProfileAction through editProfile).
        openCard(R.string.emails_notifications)
        press(box(R.string.email_messages, 0))
        press(hasText(s(R.string.save)) and hasClickAction())
        waitFor { user().getBoolean("enableEmailForMessages") == true }
        // Only the ticked box changes; the new-products email flag stays false in the saved
        // document.
        assertEquals(false, user().getBoolean("enableEmailForNewProducts"))

        // Push: "Daytime only" unticks "Any time"; the sheet's button saves both.
        openCard(R.string.push_notifications)
        press(box(R.string.push_24_hours, 1))
        press(box(R.string.push_day_only, 0))
        // The push sheet's button is matched by its literal text "Update", not by a string
        // resource.
        press(hasText("Update") and hasClickAction())
        waitFor { user().getBoolean("enablePushNotificationsDayOnly") == true }
        assertEquals(false, user().getBoolean("enablePushNotification24hours"))
        // Saving the push sheet keeps the email choice made earlier, so enableEmailForMessages is
        // still true.
        assertEquals(true, user().getBoolean("enableEmailForMessages"))
    }
}
