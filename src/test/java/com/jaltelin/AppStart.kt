package com.jaltelin

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.jaltelin.main.activities.MainActivity
import io.ipgeolocation.GeoIpServer
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The app's start under Robolectric, its host: the launcher activity from the manifest, then each
 * activity it hands on to, on a device that is online. A PNG of each screen goes to target/screens.
 * Run with: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [PlaceGeocoder::class])
class AppStart {
    private val out = File("target/screens").apply { mkdirs() }
    private var shot = 0

    @Test
    fun start() {
        TestHost.reset()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        })
        // Location allowed, but the device has no fix yet: MainActivity asks the Geo-IP service
        // (here on this machine), and the device's geocoder names the place.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val geoIp = GeoIpServer.start(0)
        MainActivity.LOCATION_PROVIDER_URL = "http://127.0.0.1:${geoIp.address.port}/"
        PlaceGeocoder.answer("Austin")
        // What sellers near there have posted.
        val austin = TestHost.place(30.2672, -97.7431)
        TestHost.post("Bike", austin, 40.0)
        TestHost.post("Desk", austin, 65.0)
        TestHost.post("Lamp", austin, 12.0)
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screens = 0
        while (intent?.component != null && screens++ < 5) {
            val type = Class.forName(intent!!.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            settle()
            snap(type.simpleName, activity.window.decorView)
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { snap(type.simpleName + "-dialog", it.window!!.decorView) }
            intent = shadowOf(activity).nextStartedActivity
        }
        geoIp.stop(0)
        MainActivity.LOCATION_PROVIDER_URL = BuildConfig.GeoIpUrl
    }

    /** Lets background loading (e.g. the splash animation's asset) and the main looper run for a few seconds. */
    private fun settle() {
        repeat(60) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    private fun snap(name: String, view: View) {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File(out, "%02d-%s.png".format(++shot, name)).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
