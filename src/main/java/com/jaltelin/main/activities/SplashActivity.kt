/*
 * Shows a splash animation, then either opens MainActivity, asks the user to update the app, or
 * reports that there is no connection. onCreate first applies the night mode stored under the
 * NightMode key, starts a Firebase Remote Config fetch, and sets Compose content that plays a
 * Lottie asset. When the animation ends, a one-time effect checks connectivity. With a network,
 * launchApplication compares the installed version code with remote values and picks MainActivity
 * or the update dialog; without one, a retry dialog loops back through the same check. As a
 * BaseActivity, it is recreated on start if the stored language differs from the current locale.
 */
package com.jaltelin.main.activities

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.preference.PreferenceManager
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jaltelin.R
import com.jaltelin.composeui.JalteLinAppTheme
import com.jaltelin.utils.PackageUtil

class SplashActivity : BaseActivity() {

    /**
     * Assigned in onCreate before setContent; launchApplication and the update dialog read it, so
     * neither may run before onCreate.
     */
    private lateinit var firebaseRemoteConfig: FirebaseRemoteConfig

    /**
     * The user cannot dismiss this dialog. Retry checks the network again and either proceeds
     * through launchApplication or shows a fresh copy of this dialog, so it repeats until a
     * connection appears or Cancel finishes the activity.
     */
    internal fun createDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(R.string.no_internet_message))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.retry)) { _, _ ->
                if (isNetworkAvailable(this)) {
                    launchApplication()
                } else {
                    createDialog()
                }
            }
            .setNegativeButton(getString(R.string.cancel)) { _, _ -> finish() }

        val alert = builder.create()
        alert.setTitle(getString(R.string.no_internet_title))
        alert.setIcon(R.mipmap.ic_launcher)
        alert.show()
    }

    /**
     * Reads the same NightMode key that onCreate writes and is true only for MODE_NIGHT_YES; a
     * stored auto-battery value gives false even when the UI is dark.
     */
    internal fun isDarkModeOn(): Boolean {
        val mPrefForCheckingNightMode = PreferenceManager.getDefaultSharedPreferences(baseContext)
        val currentNightMode = mPrefForCheckingNightMode.getInt("NightMode", 0)
        return currentNightMode == AppCompatDelegate.MODE_NIGHT_YES
    }

    /**
     * A null context counts as offline. On Android Q and later, only a cellular, Wi-Fi or Ethernet
     * transport counts; any other network, or none, gives false. Older releases rely on
     * NetworkInfo.isConnected, and any exception there means offline.
     */
    internal fun isNetworkAvailable(context: Context?): Boolean {
        if (context == null) return false

        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val activeNetwork = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            when {
                activeNetwork == null -> false
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                else -> false
            }

        } else {
            try {
                val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
                activeNetwork?.isConnected == true
            } catch (e: Exception) {
                false
            }

        }
    }

    /**
     * A force update needs both remote conditions. If the installed code is 41, the threshold is
     * 42 and the flag is true, the dialog appears. If the flag is false, or the threshold is 41,
     * MainActivity starts. With no active remote values, getLong gives 0 and getBoolean false, so
     * the app goes on.
     */
    internal fun launchApplication() {
        // Compare the installed App Version with the one available in Firebase Remote
        // Config; if installed version is smaller than the Remote Config one, show the
        // "Force Update" alert dialog
        if (PackageUtil.getVersionCode(this) < firebaseRemoteConfig.getLong("force_update_version_code_smaller_than") && firebaseRemoteConfig.getBoolean("force_update_required")) {
            showUpdateDialog()

        } else {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            // Finishing drops the splash from the back stack, so Back from MainActivity does not
            // return here.
            finish()
        }
    }

    private fun redirectStore(updateUrl: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl))
        // The Update button finishes this activity before calling here; the flag opens the viewer
        // in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun showUpdateDialog() {
        val dialog = AlertDialog.Builder(
            this,
            R.style.DialogTheme
        )
            .setTitle(this.getString(R.string.new_version_available))
            .setMessage(this.getString(R.string.please_update_app))
            .setPositiveButton(this.getString(R.string.update)) { _, _ ->
                finish()
                // The store URL comes straight from Remote Config and is opened as a Uri with
                // ACTION_VIEW.
                val updateUrl = firebaseRemoteConfig.getString("force_update_store_url")
                redirectStore(updateUrl)
            }
            .setNeutralButton(this.getString(R.string.no_thanks)) { _, _ -> finish() }
            .create()

        dialog.show()
    }


    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Apply the stored night mode, or fall back to the default one if none is stored
        val mPrefForCheckingNightMode: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(baseContext)
        // 0 means nothing is stored yet. MODE_NIGHT_UNSPECIFIED is treated the same way, and both
        // fall back to auto-battery mode, which is committed so later reads see it.
        val currentNightMode = mPrefForCheckingNightMode.getInt("NightMode", 0)
        val setNightModeEditor: SharedPreferences.Editor = mPrefForCheckingNightMode.edit()
        if (currentNightMode != 0 && currentNightMode != AppCompatDelegate.MODE_NIGHT_UNSPECIFIED) {
            AppCompatDelegate.setDefaultNightMode(currentNightMode)
            setNightModeEditor.putInt("NightMode", currentNightMode)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
            setNightModeEditor.putInt("NightMode", AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
            setNightModeEditor.commit()
        }
        // Get Remote Firebase Config Instance
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        // Fetch the remote config values and activate them
        firebaseRemoteConfig.fetchAndActivate()

        // The fetchAndActivate call above is not waited on, so launchApplication reads whatever
        // values are active when the animation ends.
        setContent {
            JalteLinAppTheme {
                Box (Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
                    // Show Splash Screen
                    isDarkModeOn()

                    // The splash animation loads from the app's assets. The composition stays null
                    // until it loads, and the progress state follows it.
                    val composition by rememberLottieComposition(
                        LottieCompositionSpec.Asset("jaltelin_splash.json")
                    )
                    // Remember an animation state that tracks the progress of the Lottie animation.
                    val animationState = animateLottieCompositionAsState(
                        composition = composition
                    )
                    // Add a LottieAnimation composable, passing the composition and progress.
                    LottieAnimation(
                        composition = composition,
                        progress = { animationState.progress }
                    )

                    // Once the splash animation has completed
                    if (animationState.isAtEnd) {
                        // Verify if there is network connection available
                        LaunchedEffect(key1 = Unit) {
                            // LaunchedEffect keyed on Unit starts this block once after isAtEnd
                            // turns true and does not restart it on later recompositions.
                            if (isNetworkAvailable(this@SplashActivity)) {
                                launchApplication()
                            } else {
                                createDialog()
                            }
                        }
                    }
                }
            }
        }
    }
}
