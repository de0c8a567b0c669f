/*
 * Exercises PreferenceUtils against the local Firestore and FirebaseAuth. It covers which stored
 * locations count, and how a signed-in user's location overrides the stored one and reaches the
 * users collection and MainViewModel. It also covers how sign-in keeps the account photo and what
 * clearAll leaves behind. Firestore persistence is cleared before each test, and main-thread work
 * runs at once through the unconfined dispatcher or when the main looper is idled.
 */
package com.jaltelin.utils

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.jaltelin.common.model.LocationObject
import com.jaltelin.common.model.User
import com.jaltelin.main.viewmodels.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class PreferenceUtilsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun clearStore() {
        // PreferenceUtils posts the location on Dispatchers.Main, which is the test's own thread here.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        FirebaseFirestore.getInstance().clearPersistence()
    }

    /**
     * The defaults give a location with a zip and both coordinates, while each test picks the
     * country code; passing null for a coordinate makes the location incomplete.
     */
    private fun location(countryCode: String?, lat: Double? = 40.0, lng: Double? = -74.0) = LocationObject().apply {
        name = "Home"; city = "Springfield"; zip = "12345"; this.countryCode = countryCode; latitude = lat; longitude = lng
    }

    @Test
    fun savedLocationCountsOnlyWithCountryCodeAndBothCoordinates() = runTest {
        PreferenceUtils.addLocation(context, location(null))
        // Without a country code the saved location is not returned at all.
        assertNull(PreferenceUtils.getLocation(context))

        PreferenceUtils.addLocation(context, location("US", lng = null))
        // A location missing its longitude still stores its zip, but it gives no LatLng.
        assertEquals("12345", PreferenceUtils.getZipCode(context))
        assertNull(PreferenceUtils.getLatLngLocation(context))

        PreferenceUtils.addLocation(context, location("US"))
        assertEquals(LatLng(40.0, -74.0), PreferenceUtils.getLatLngLocation(context))
    }

    @Test
    fun userLocationWinsOverStoredLocationAndIsSyncedToTheServer() = runTest {
        FirebaseAuth.getInstance().updateCurrentUser(FirebaseUser("u1", "Ann", null, null, null))
        PreferenceUtils.addLocation(context, location("US"))
        PreferenceUtils.storeUserChanges(context, User.UserBuilder.newUser().withId("u1").withName("Ann").build())
        // The user has no location of its own yet, so the country comes from the stored location.
        assertEquals("US", PreferenceUtils.getUserCountryCode(context))

        PreferenceUtils.updateUserLocation(context, location("CA", 45.5, -73.6))
        // Idling the main looper runs work posted to the main thread before the results below are
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("CA", PreferenceUtils.getUserCountryCode(context))
        assertEquals("CA", PreferenceUtils.getLocation(context)?.countryCode)
        assertEquals("CA", MainViewModel.location.value?.countryCode)
        // The user document keeps the existing name alongside the new latitude.
        val saved = FirebaseFirestore.getInstance().collection("users").document("u1").get().result
        assertEquals("Ann", saved.getString("name"))
        assertEquals(45.5, saved.getDouble("latitude")!!, 0.0)
    }

    @Test
    fun aNewPlaceOnTheSameLatitudeReachesTheLocationObservers() = runTest {
        PreferenceUtils.addLocation(context, location("US", 40.0, -74.0))
        PreferenceUtils.addLocation(context, location("US", 40.0, -80.0))
        // Only the longitude changed, yet the observers still get the new place.
        assertEquals(-80.0, MainViewModel.location.value?.longitude!!, 0.0)
    }

    @Test
    fun signInKeepsTheAccountPhotoWhenTheStoredProfileHasNone() = runTest {
        // The stored profile has no photoUrl, so the photo can only come from the FirebaseUser
        // passed to updateFirebaseUser.
        FirebaseFirestore.getInstance().collection("users").document("u1").set(mapOf("id" to "u1", "name" to "Ann"))
        shadowOf(Looper.getMainLooper()).idle()
        PreferenceUtils.updateFirebaseUser(context, FirebaseUser("u1", "Ann", null, null, Uri.parse("https://photos.example/ann.png")))
        assertEquals("https://photos.example/ann.png", PreferenceUtils.getUser(context)?.photoUrl)
    }

    @Test
    fun clearAllKeepsTheAboutAppFlag() {
        PreferenceUtils.storeUserChanges(context, User.UserBuilder.newUser().withId("u1").build())
        PreferenceUtils.clearAll(context)
        // After clearAll the user id is gone, while the aboutapp int in the default preferences
        // reads 1.
        assertNull(PreferenceUtils.getUserId(context))
        assertEquals(1, android.preference.PreferenceManager.getDefaultSharedPreferences(context).getInt("aboutapp", 0))
    }
}
