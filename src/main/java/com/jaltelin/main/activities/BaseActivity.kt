package com.jaltelin.main.activities

import androidx.appcompat.app.AppCompatActivity
import com.jaltelin.utils.PreferenceUtils
import java.util.Locale

open class BaseActivity : AppCompatActivity() {
    private
    var currentLocale: Locale? = null

    /**
     * A null or empty stored setting means the device default. The listed codes become an explicit
     * language and country, and any other value is used as a bare language code.
     */
    fun getLocale(): Locale {
        val setting = PreferenceUtils.getLanguage(this)
        return if (setting.isNullOrEmpty()) Locale.getDefault() else {
            when (setting) {
                "in_id" -> Locale("in", "ID")
                "pt_BR" -> Locale("pt", "BR")
                "pt_PT" -> Locale("pt", "PT")
                "sv_SE" -> Locale("sv", "SE")
                "ur_PK" -> Locale("ur", "PK")
                "zh_CN" -> Locale.SIMPLIFIED_CHINESE
                "zh_TW" -> Locale.TRADITIONAL_CHINESE
                else -> Locale(setting)
            }
        }
    }


    private fun updateScreenLanguage() {
        val newLocale = getLocale()

        // `currentLocale` is a property of the Activity, so `==` is auto translated to `.equals`
        if (newLocale != currentLocale) {
            currentLocale = newLocale

            val resources = resources
            val metrics = resources.displayMetrics
            val config = resources.configuration
            // The configuration is rewritten only when it differs, but the activity is still
            // recreated whenever the tracked locale changed.
            if (config.locale != newLocale) {
                config.locale = newLocale
                config.setLayoutDirection(newLocale)
                resources.updateConfiguration(config, metrics)
            }

            recreate()
        }
    }

    final override fun onRestart() {
        super.onRestart()
        // If the language has been changed, refresh the UI
        updateScreenLanguage()
    }

    /**
     * The tracked locale is seeded from the current configuration first, so a recreate happens
     * only when the stored setting differs from what is on screen.
     */
    override fun onStart() {
        super.onStart()
        // Keep track of the currently used locale
        currentLocale = resources.configuration.locale

        // Check if the language changed while the activity wasn't running, refresh the UI
        updateScreenLanguage()
    }

}
