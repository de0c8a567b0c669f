/*
 * Applies a stored language preference to the app's resources at startup and after every
 * configuration change. It also sets up Firebase App Check with the Play Integrity provider and
 * installs the release logging tree.
 */
package com.jaltelin

import android.app.Application
import android.content.res.Configuration
import android.util.DisplayMetrics
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.firebase.FirebaseApp
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import com.jaltelin.utils.PreferenceUtils
import com.jaltelin.utils.ReleaseTree
import java.util.Locale
import timber.log.Timber

class App : Application() {
    /**
     * Uses the current configuration locale when no language is stored or the stored value is
     * empty, otherwise builds a Locale from the stored code, so "fr" gives Locale("fr").
     */
    private val locale: Locale
        get() {
            val language = PreferenceUtils.getLanguage(this)
            return if (language != null) {
                if (language.isEmpty()) resources.configuration.locale else Locale(language)
            } else {
                resources.configuration.locale
            }
        }

    private fun setLocale() {
        val locale = locale
        val resources = resources
        val dm: DisplayMetrics = resources.displayMetrics
        val conf: Configuration = resources.configuration
// If we got a differing locale
        if (conf.locale != locale) {
            conf.locale = locale
            conf.setLayoutDirection(locale)
            resources.updateConfiguration(conf, dm)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A new system configuration carries the device locale, so the stored one is applied
        // again.
        setLocale()
    }

    override fun onCreate() {
        super.onCreate()

        // Firebase is initialized first because FirebaseAppCheck.getInstance() uses the default
        // Firebase app.
        FirebaseApp.initializeApp(this)
        val firebaseAppCheck = FirebaseAppCheck.getInstance()
        firebaseAppCheck.installAppCheckProviderFactory(
            PlayIntegrityAppCheckProviderFactory.getInstance()
        )

        val integrityManager = IntegrityManagerFactory.create(applicationContext)

        setLocale()
        Timber.plant(ReleaseTree())

    }
}
