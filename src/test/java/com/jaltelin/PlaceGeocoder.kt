/*
 * Robolectric shadow of Geocoder: every reverse lookup returns the list that answer last set in
 * the companion, whatever the position or maxResults.
 */
package com.jaltelin

import android.location.Address
import android.location.Geocoder
import java.util.Locale
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The device's geocoder: answers every position with the address [places] holds. */
@Implements(Geocoder::class)
class PlaceGeocoder {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = places

    companion object {
        /**
         * All shadow instances share this list; it is empty until answer is called, so lookups
         * before then find nothing.
         */
        var places: List<Address> = emptyList()

        fun answer(city: String, state: String = "TX") {
            places = listOf(Address(Locale.US).apply { locality = city; adminArea = state; countryCode = "US"; countryName = "United States" })
        }
    }
}
