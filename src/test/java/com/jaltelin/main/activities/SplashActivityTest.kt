/*
 * Robolectric tests of what SplashActivity does before it hands over. With no network it shows a
 * Retry/Cancel dialog. Online, it starts MainActivity and finishes. When Remote Config demands a
 * newer version, it shows an update dialog whose positive button opens the store URL. Each test
 * sets the connectivity state and the Remote Config defaults first, then calls runSplash(), which
 * builds the activity and advances the main looper until the splash has run. setUp resets
 * TestHost, and the @After method turns forced update back off, because Remote Config defaults
 * live in a singleton across tests.
 */
package com.jaltelin.main.activities

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jaltelin.R
import com.jaltelin.TestHost
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The shadow of this manager sets the active network's capabilities, and that is how each test
     * makes the device offline or online.
     */
    private val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /** Runs the splash animation to its end: its asset loads on a background thread. */
    private fun runSplash(): SplashActivity {
        // setup() runs the activity through create, start, post-create, resume and visible before
        // the looper is advanced.
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // 50 rounds of a 20 ms real sleep plus 100 ms of looper time. That is about 1 s of real
        // time for the background asset load and 5 s of virtual time for the animation and what it
        // posts.
        repeat(50) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        return activity
    }

    @Test
    fun offlineShowsTheNoInternetDialogWithRetryAndCancel() {
        // Null capabilities for the active network are what these tests use as offline.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, null)
        val activity = runSplash()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(context.getString(R.string.retry), dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
        assertEquals(context.getString(R.string.cancel), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text)
        // Cancel must close the dialog and finish the splash without starting anything.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    /**
     * Wi-Fi transport on the active network is what these tests use as online.
     */
    private fun online() {
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
    }

    @Before
    fun setUp() = TestHost.reset()

    @After
    fun noForcedUpdate() {
        // Remote Config defaults stay set in the singleton, so forced update is switched back off
        // after every test.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("force_update_required" to false, "force_update_version_code_smaller_than" to 0L)
        )
    }

    @Test
    fun onlineHandsOnToMainActivity() {
        online()
        val activity = runSplash()

        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun retryOnceBackOnlineHandsOnToMainActivity() {
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, null)
        val activity = runSplash()
        // Going online before pressing Retry is what lets the second check pass and start
        // MainActivity.
        online()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun olderVersionThanRemoteConfigAsksForTheUpdateAndOpensTheStore() {
        online()
        // force_update_required, the version bound and the store URL are set together, and the
        // test expects the installed version to fall under the bound.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf(
                "force_update_required" to true,
                "force_update_version_code_smaller_than" to 1000L,
                "force_update_store_url" to "market://details?id=com.jaltelin"
            )
        )
        val activity = runSplash()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(context.getString(R.string.new_version_available), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text)
        assertEquals("Update", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The update button must start a VIEW intent for the configured store URL and then finish
        // the splash.
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.jaltelin", store.dataString)
        assertTrue(activity.isFinishing)
    }
}
