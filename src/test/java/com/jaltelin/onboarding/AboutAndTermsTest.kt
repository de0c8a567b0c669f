/*
 * Tests, as a signed-in user from SignedInTest, that the about-the-app pages open from the account
 * screen and that skipping returns there. It also checks that the privacy and terms screens load
 * the page address chosen by language. The Compose rule and the string helper s come from the base
 * class. A recursive search pulls the WebView out of each screen's view tree so its last loaded
 * address can be compared.
 */
package com.jaltelin.onboarding

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import com.jaltelin.R
import com.jaltelin.TestHost
import com.jaltelin.main.activities.MainActivity
import com.jaltelin.profile.Accounts
import com.jaltelin.profile.SignedInTest
import com.jaltelin.utils.PreferenceUtils
import com.jaltelin.utils.PrivacyPolicyActivity
import com.jaltelin.utils.TermsOfServiceActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

/** About the app (its pages) and the terms and privacy pages, by language. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AboutAndTermsTest : SignedInTest() {
    @Test
    fun aboutTheAppOpensFromTheAccountAndSkipsBack() {
        // launchMain returns only after the sign-in sync has given the stored user a location.
        val nav = Accounts.navController(Accounts.launchMain())
        nav.navigate(R.id.account_destination)
        nav.navigate(R.id.about_app_action)
        TestHost.settle(300)
        // Settling the looper and then waiting for Compose lets the about pages appear before
        // their nodes are queried.
        rule.waitForIdle()
        rule.onNodeWithText(s(R.string.next)).assertExists()
        rule.onNodeWithText(s(R.string.skip)).performClick()
        TestHost.settle(300)
        // Skip must pop back to the account destination, not to another screen.
        assertEquals(R.id.account_destination, nav.currentDestination?.id)
    }

    /**
     * Depth-first search that returns the first WebView found and null when the tree has none.
     */
    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }

    @Test
    fun termsAndPrivacyLoadTheAddressForTheLanguage() {
        val privacy = Accounts.start(PrivacyPolicyActivity::class.java, null)
        // With the English defaults from sign-in, the privacy page loads the address without a
        // language suffix.
        assertEquals("https://classifieds-app.example/privacynotice.html", shadowOf(webView(privacy.window.decorView)).lastLoadedUrl)

        // In Arabic (the device too, so the page is not recreated for the language).
        RuntimeEnvironment.setQualifiers("+ar")
        // The app's stored language is set to Arabic as well, matching the device qualifier.
        PreferenceUtils.setLanguage(context, "ar")
        val terms = Accounts.start(TermsOfServiceActivity::class.java, null)
        // The screen is allowed to settle before the WebView's last loaded address is read.
        TestHost.settle(300)
        assertEquals("https://classifieds-app.example/termsofservice-ar.html", shadowOf(webView(terms.window.decorView)).lastLoadedUrl)
    }
}
