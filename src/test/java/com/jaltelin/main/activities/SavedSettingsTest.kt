package com.jaltelin.main.activities

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import com.jaltelin.App
import com.jaltelin.TestHost
import com.jaltelin.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The night mode and language saved in preferences, applied from the app's start (its own process: they stay set). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SavedSettingsTest.OneRelaunch::class])
class SavedSettingsTest {
    /** Android relaunches an activity once however often recreate() is called before it does; Robolectric posts one relaunch a call. */
    @Implements(Activity::class)
    class OneRelaunch : ShadowActivity() {
        private var asked = false

        @Implementation
        public override fun recreate() {
            if (!asked) super.recreate()
            asked = true
        }
    }

    @Test
    fun savedNightModeAndLanguageShowInTheStartedActivity() {
        TestHost.reset()
        val context = TestHost.context
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        })
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("NightMode", AppCompatDelegate.MODE_NIGHT_YES).commit()
        PreferenceUtils.setLanguage(context, "fr")
        // What App.onCreate does at the start of the process, which ran before anything was saved here.
        (context as App).onConfigurationChanged(context.resources.configuration)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        TestHost.settle(5000)

        Robolectric.buildActivity(MainActivity::class.java, shadowOf(context as Application).nextStartedActivity).setup().use {
            val configuration = it.get().resources.configuration
            assertEquals("fr", configuration.locales[0].language)
            assertEquals(Configuration.UI_MODE_NIGHT_YES, configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        }
    }
}
