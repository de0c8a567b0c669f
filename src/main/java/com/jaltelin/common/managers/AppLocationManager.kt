/*
 * Turns coordinates or a zip code into a LocationObject by asking the platform Geocoder for one
 * address, using a locale built by getLocale from the saved app language. Both lookups copy the
 * same Address fields and take locality as the city, falling back to subLocality. They differ on
 * failure. The coordinate lookup returns null when nothing matches and an empty LocationObject
 * after an IOException. The zip code lookup passes IOException on to its caller and returns an
 * empty object when nothing matches.
 */
package com.jaltelin.common.managers

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.text.TextUtils

import com.google.android.gms.maps.model.LatLng
import com.jaltelin.common.model.LocationObject
import com.jaltelin.utils.PreferenceUtils

import java.io.IOException
import java.util.Locale

import kotlin.jvm.JvmField

import timber.log.Timber

object AppLocationManager {
    @JvmField
    val TAG: String? = AppLocationManager::class.simpleName

    fun getBingoDealLocation(context: Context, latLng: LatLng): LocationObject? {
        val geocoder: Geocoder? = if (!TextUtils.isEmpty(PreferenceUtils.getLanguage(context))) {
            Geocoder(context, getLocale(context))
        } else {
            Geocoder(context, Locale.getDefault())
        }
        var bingoDealLocation = LocationObject()
        var addresses: MutableList<Address?>?
        try {
            addresses = geocoder!!.getFromLocation(latLng.latitude, latLng.longitude, 1)
            // Returning null when no address matches lets callers tell this case apart from the
            // empty object returned after a geocoder IOException.
            if (addresses!!.isEmpty()) {
                return null
            }
            val address: String? = addresses[0]!!.getAddressLine(0)
            val city: String? =
                if (addresses[0]!!.locality != null) addresses[0]!!.locality else addresses[0]!!.subLocality
            val state: String? = addresses[0]!!.adminArea
            val country: String? = addresses[0]!!.countryName
            val countryCode: String? = addresses[0]!!.countryCode
            val zipCode: String? = addresses[0]!!.postalCode
            val mnamedPlace: String? = addresses[0]!!.featureName
            // Latitude and longitude are copied from the input point, not from the address that
            // was found.
            bingoDealLocation = LocationObject(
                mnamedPlace, address, city, state,
                country, countryCode, zipCode, latLng.latitude, latLng.longitude
            )
        } catch (e: IOException) {
            Timber.e(e, "Error parsing address")
        }
        return bingoDealLocation
    }

    /**
     * Maps the saved language code to a Locale. Listed codes such as "pt_BR" become a language
     * plus a country (pt, BR), any other code such as "fr" becomes a language-only Locale, and a
     * null or empty setting gives the device default.
     */
    fun getLocale(context: Context): Locale {
        val language: String? = PreferenceUtils.getLanguage(context)
        if (language.isNullOrEmpty()) {
            return Locale.getDefault()
        }
        return when (language) {
            "zh_TW" -> Locale.TRADITIONAL_CHINESE
            "zh_CN" -> Locale.SIMPLIFIED_CHINESE
            "pt_PT" -> Locale("pt", "PT")
            "pt_BR" -> Locale("pt", "BR")
            "ur_PK" -> Locale("ur", "PK")
            "sv_SE" -> Locale("sv", "SE")
            "in_id" -> Locale("in", "ID")
            else -> Locale(language)
        }
    }

    @Throws(IOException::class)
    fun getLocationFromZipCode(context: Context, zipCode: String): LocationObject {
        val geocoder: Geocoder? = Geocoder(context, getLocale(context))
        val addresses: MutableList<Address?>?
        var productJalteLinLocation = LocationObject()
        // Only the first match is used, so an ambiguous zip code resolves to whichever address the
        // geocoder returns first.
        addresses = geocoder!!.getFromLocationName(zipCode, 1)
        if (addresses != null && !addresses.isEmpty()) {
            val address: String? = addresses[0]!!.getAddressLine(0)
            val city: String? =
                if (addresses[0]!!.locality != null) addresses[0]!!.locality else addresses[0]!!.subLocality
            val state: String? = addresses[0]!!.adminArea
            val country: String? = addresses[0]!!.countryName
            val countryCode: String? = addresses[0]!!.countryCode
            val postalCode: String? = addresses[0]!!.postalCode
            val neighbourhood: String? = addresses[0]!!.featureName
            // The coordinates here come from the found address, because a zip code carries none.
            val latitude: Double = addresses[0]!!.latitude
            val longitude: Double = addresses[0]!!.longitude
            productJalteLinLocation = LocationObject(
                neighbourhood, address, city, state, country,
                countryCode, postalCode, latitude, longitude
            )
        }
        return productJalteLinLocation
    }
}
