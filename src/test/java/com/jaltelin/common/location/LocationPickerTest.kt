package com.jaltelin.common.location

import android.app.Activity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.jaltelin.R
import com.jaltelin.TestHost
import com.jaltelin.common.location.activity.JalteLinLocationActivity
import com.jaltelin.common.model.LocationObject
import com.jaltelin.profile.Accounts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The location picker returns the location on the map under location_key, as its callers read it. */
@RunWith(RobolectricTestRunner::class)
class LocationPickerTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Before
    fun signedIn() {
        TestHost.reset()
        Accounts.signedIn()
    }

    @Test
    fun selectReturnsTheLocationOnTheMap() {
        val context = TestHost.context
        val dallas = LocationObject().apply { city = "Dallas"; state = "TX"; zip = "75201"; countryCode = "US"; latitude = 32.78; longitude = -96.8 }
        val activity = Robolectric.buildActivity(JalteLinLocationActivity::class.java,
            JalteLinLocationActivity.createIntent(context, "", true, dallas)).setup().get()
        TestHost.settle(300)
        rule.onNodeWithText(context.getString(R.string.select_listed_near_me_location)).performClick()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent.getParcelableExtra<LocationObject>(JalteLinLocationActivity.LOCATION_KEY)!!
        assertEquals(listOf("Dallas", "75201", 32.78), listOf(result.city, result.zip, result.latitude))
    }
}
