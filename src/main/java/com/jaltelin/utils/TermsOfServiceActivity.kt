/*
 * Shows the terms of service as a web page inside a Compose screen, under an app bar whose close
 * button either finishes the screen or navigates up to its parent. The page address comes from
 * getTermsOfServiceLink, called with the language that PreferenceUtils.getLanguage returns, and a
 * WebView embedded through AndroidView loads it. That WebView runs JavaScript and renders dark
 * only when the app's saved night-mode setting is on and the WebView supports forced dark. The
 * toolbar's Up/Home item follows the same finish-or-navigate-up rule, and createIntent builds the
 * intent that opens this screen.
 */
package com.jaltelin.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.app.NavUtils
import androidx.preference.PreferenceManager
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.jaltelin.R
import com.jaltelin.common.views.AppBar
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.JalteLinAppTheme
import com.jaltelin.main.activities.BaseActivity

class TermsOfServiceActivity : BaseActivity() {

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            JalteLinAppTheme {
                // A surface container using the 'background' color from the theme
                Surface {
                    Column(
                        verticalArrangement = Arrangement.Top
                    ) {
                        // When no parent activity is declared for this screen,
                        // parentActivityIntent is null and the close button just finishes it;
                        // otherwise NavUtils returns to the parent within the same task, the same
                        // rule onOptionsItemSelected applies.
                        AppBar(
                            appBarTitle = stringResource(R.string.terms_of_service),
                            action = {},
                            showClose = true,
                            close = {
                                if (parentActivityIntent == null) {
                                    finish()
                                } else {
                                    NavUtils.navigateUpFromSameTask(this@TermsOfServiceActivity)
                                }
                            },
                            icon = painterResource(R.drawable.ic_baseline_arrow_back_24),
                            showUnblock = false)

                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Top
                        ) {
                            val country = PreferenceUtils.getLanguage(baseContext)

                            TextUtils.isEmpty(country)

                            // The !! throws NullPointerException when getLanguage returns null, so
                            // a language must be stored before this screen is composed.
                            val link = getTermsOfServiceLink(country!!)
                            // The factory builds and loads the WebView once; update runs after
                            // that on each recomposition and calls loadUrl with the current link
                            // again.
                            AndroidView(
                                modifier = Modifier
                                    .padding(Dimensions.grid_1_5),
                                factory = { context ->
                                    WebView(context).apply {
                                        // Both dimensions are MATCH_PARENT so the page fills the
                                        // padded column below the app bar.
                                        layoutParams = ViewGroup.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.MATCH_PARENT
                                        )
                                        // Enable JavaScript
                                        settings.javaScriptEnabled = true

                                        // setForceDark may only be called when the FORCE_DARK
                                        // feature is supported, so both checks are needed; on a
                                        // WebView without the feature the page keeps normal colors
                                        // even in dark mode.
                                        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK) && isDarkMode) {
                                            WebSettingsCompat.setForceDark(
                                                settings, WebSettingsCompat.FORCE_DARK_ON
                                            )
                                        }

                                        // With a plain WebViewClient set, links the page opens
                                        // load inside this WebView rather than being handed to
                                        // another app.
                                        webViewClient = WebViewClient()

                                        // Load the terms page
                                        loadUrl(link)
                                    }
                                },
                                update = { webView ->
                                    // Update the WebView when the URL changes
                                    webView.loadUrl(link)
                                }
                            )
                        }

                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true marks the home press as handled; any other item goes to the base
        // implementation.
        return if (item.itemId == android.R.id.home) {
            // Respond to the action bar's Up/Home button
            if (parentActivityIntent == null) {
                finish()
            } else {
                NavUtils.navigateUpFromSameTask(this)
            }
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * @return true if dark mode
     */
    private val isDarkMode: Boolean
        get() {
            val context = baseContext
            val settings = PreferenceManager.getDefaultSharedPreferences(context)
            // Reads the app's own saved setting rather than the system theme; a missing key gives
            // 0, which is not MODE_NIGHT_YES, so dark mode stays off unless that value was saved.
            val nightMode = settings.getInt("NightMode", 0)
            return nightMode == AppCompatDelegate.MODE_NIGHT_YES
        }

    companion object {
        /**
         * The returned intent is explicit and carries no extras.
         */
        fun createIntent(context: Context) = Intent(context, TermsOfServiceActivity::class.java)
    }
}
