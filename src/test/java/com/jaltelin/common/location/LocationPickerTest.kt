/*
 * Opens JalteLinLocationActivity while signed in, with the PlaceGeocoder shadow answering address
 * lookups from whatever list a test puts in PlaceGeocoder.places. A test picks a point either by
 * tapping the map found in the view tree or with the device-location button. It lets
 * TestHost.settle run the work, then presses Save and reads the LocationObject returned in the
 * result intent. The controller kept in picker lets @After take the activity down. Tests that use
 * the device fix set the permission, last known location and geocoder answers before opening.
 */
package com.jaltelin.common.location

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.jaltelin.R
import com.jaltelin.TestHost
import com.jaltelin.common.location.activity.JalteLinLocationActivity
import com.jaltelin.common.model.LocationObject
import com.jaltelin.PlaceGeocoder
import com.jaltelin.profile.SignedInTest
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The location picker: a tap on the map or the device location, a circle around it, Save returns it under location_key. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlaceGeocoder::class])
class LocationPickerTest : SignedInTest() {
    private var picker: ActivityController<JalteLinLocationActivity>? = null

    /** The picker as its callers open it. */
    private fun open(): JalteLinLocationActivity {
        picker = Robolectric.buildActivity(JalteLinLocationActivity::class.java, JalteLinLocationActivity.createIntent(context, "")).setup()
        TestHost.settle(300)
        return picker!!.get()
    }

    /** Its map observers end with it: the view model they observe is shared by every launch. */
    @After
    fun endPicker() {
        // Null when a test failed before open(), so nothing is torn down then.
        picker?.pause()?.stop()?.destroy()
    }

    private fun geocodes(city: String, zip: String) {
        // One Texas address; whatever the picker geocodes next resolves to this city and zip.
        PlaceGeocoder.places = listOf(Address(Locale.US).apply { locality = city; adminArea = "TX"; postalCode = zip; countryCode = "US" })
    }

    /**
     * Depth-first search of the view tree for the first MapView; returns null when there is none.
     */
    private fun map(view: View): MapView? = view as? MapView ?: (view as? ViewGroup)?.let { group ->
        (0 until group.childCount).firstNotNullOfOrNull { map(group.getChildAt(it)) }
    }

    /**
     * Clicks Save by its label, requires RESULT_OK and returns the parcelled location; a missing
     * extra fails through !!.
     */
    private fun save(activity: Activity): LocationObject {
        rule.onNodeWithText(context.getString(R.string.location_save)).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        return shadowOf(activity).resultIntent.getParcelableExtra(JalteLinLocationActivity.LOCATION_KEY)!!
    }

    @Test
    fun aTapOnTheMapIsCircledAndReturned() {
        val activity = open()
        lateinit var googleMap: GoogleMap
        // googleMap is set only when the callback runs, hence the settle before use; lateinit
        // throws otherwise.
        map(activity.window.decorView)!!.getMapAsync { googleMap = it }
        TestHost.settle(300)

        // Answers set now apply to the lookup that the tap triggers.
        geocodes("Dallas", "75201")
        googleMap.performMapClick(LatLng(32.78, -96.8))
        TestHost.settle(300)
        // Exactly one circle, centred on the tapped point.
        assertEquals(listOf(LatLng(32.78, -96.8)), googleMap.circles.map { it.center })
        assertEquals(listOf("Dallas", "75201"), save(activity).let { listOf(it.city, it.zip) })
    }

    @Test
    fun myLocationIsTheDevicesFix() {
        // Permission, last known fix and geocoder answer are all set before open().
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 29.42; longitude = -98.49; time = 1 })
        geocodes("San Antonio", "78205")
        val activity = open()

        rule.onNodeWithContentDescription(context.getString(R.string.device_location)).performClick()
        TestHost.settle(300)
        // The name comes from the geocoder and the latitude from the fix.
        assertEquals(listOf("San Antonio", 29.42), save(activity).let { listOf(it.city, it.latitude) })
    }

    @Test
    fun aDeviceFixWithNoAddressLeavesTheLocationAsItWas() {
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 29.42; longitude = -98.49; time = 1 })
        // No address for any lookup.
        PlaceGeocoder.places = emptyList()
        val activity = open()

        rule.onNodeWithContentDescription(context.getString(R.string.device_location)).performClick()
        TestHost.settle(300)
        // The location the picker opened with, Austin, comes back unchanged.
        assertEquals("Austin", save(activity).city)
    }
}
