package com.jaltelin.sell

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.core.view.children
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.firebase.firestore.FirebaseFirestore
import com.jaltelin.R
import com.jaltelin.TestHost
import com.jaltelin.common.model.LocationObject
import com.jaltelin.common.model.User
import com.jaltelin.main.activities.MainActivity
import com.jaltelin.utils.PreferenceUtils
import com.jaltelin.utils.TermsOfServiceActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The Sell tab's tests share this: a signed-in seller in Austin, the tab, the post forms and their photo buttons. */
abstract class SellPageTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    protected val db = FirebaseFirestore.getInstance()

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

    protected val launched = mutableListOf<ActivityController<*>>()

    /** Ends the screens a test opened, so none keeps composing into the next test. */
    @After
    fun tearDown() = launched.forEach { it.pause().stop().destroy() }

    protected fun openSellTab(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { launched += it }.get().also {
            it.findViewById<View>(R.id.sell_tab_destination)!!.performClick()
            TestHost.settle(500)
            rule.waitForIdle()
        }

    protected val MainActivity.nav: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController

    protected fun s(id: Int) = TestHost.context.getString(id)

    /** Opens the form chosen by [row] from the Sell tab and follows its terms link. */
    protected fun formOpensAndLinksTheTerms(row: Int, destination: Int): MainActivity =
        openSellTab().apply {
            rule.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
            rule.waitForIdle()
            rule.onNodeWithText(s(row)).performClick()
            TestHost.settle(500)
            rule.waitForIdle()
            assertEquals(destination, nav.currentDestination?.id)

            rule.onNodeWithText(s(R.string.product_terms)).performScrollTo().performClick()
            assertEquals(TermsOfServiceActivity::class.java.name, shadowOf(this).nextStartedActivity.component?.className)
        }

    /** The next screen asked for a result that [matches]. */
    protected fun MainActivity.started(matches: (Intent) -> Boolean) =
        generateSequence { shadowOf(this).nextStartedActivityForResult }.first { matches(it.intent) }

    /** Picks a picture [name] through the form's gallery [button]; it is uploaded to Storage. */
    protected fun MainActivity.pickFromGallery(name: String, button: Int = R.string.select_photo) {
        // Laid out with no size on this small screen: clicked by its action.
        rule.onNodeWithText(s(button)).performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        val pick = started { it.action == Intent.ACTION_PICK }
        val photo = File(cacheDir, "$name.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        shadowOf(this).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        TestHost.settle(500)
    }

    /** The map of the form's [MapView], once it has handed it over. */
    protected fun MainActivity.map(): GoogleMap {
        fun View.mapView(): MapView? = this as? MapView ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.mapView() }
        var map: GoogleMap? = null
        window.decorView.mapView()!!.getMapAsync { map = it }
        TestHost.settle(300)
        return map!!
    }
}
