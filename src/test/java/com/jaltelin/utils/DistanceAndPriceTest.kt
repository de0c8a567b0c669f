/*
 * Checks the helpers listings use to show distance, currency, price and category, and to sort by
 * distance. Each test starts from TestHost.reset(), so a language set with
 * PreferenceUtils.setLanguage in one test does not carry into the next.
 */
package com.jaltelin.utils

import android.content.Context
import com.jaltelin.TestHost
import com.jaltelin.common.model.Product
import com.jaltelin.utils.DistanceUtil.convertKmToMeters
import com.jaltelin.utils.DistanceUtil.convertMilesToMeters
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DistanceAndPriceTest {
    private val context: Context get() = TestHost.context

    @Before
    fun setUp() = TestHost.reset()

    /**
     * Both distances are set, and the country decides which of the two the code under test reads.
     */
    private fun product(country: String, miles: Double, km: Double) = Product().apply {
        countryCode = country; distanceMile = miles; distanceKm = km
    }

    @Test
    fun distancesShowAndSortInMilesInTheUsAndKilometresElsewhere() {
        // The expected text is rounded up, not to the nearest: 2.1 gives 3 mi and 3.4 gives 4 km.
        assertEquals("3 mi", getDistance(context, product("US", 2.1, 3.4)))
        assertEquals("4 km", getDistance(context, product("DE", 2.1, 3.4)))
        // A negative distance shows no text at all.
        assertEquals("", getDistance(context, product("US", -1.0, -1.0)))

        // Miles and kilometres disagree here: in the US, near comes first on miles (1 < 5) despite
        // having more km. The DE pair flips this to show that km decide there.
        val near = product("US", 1.0, 9.0)
        val far = product("US", 5.0, 2.0)
        assertEquals(listOf(near, far), listOf(far, near).sortedWith(CompareByDistance()))
        val nearKm = product("DE", 5.0, 2.0)
        val farKm = product("DE", 1.0, 9.0)
        assertEquals(listOf(nearKm, farKm), listOf(farKm, nearKm).sortedWith(CompareByDistance()))

        // 2 mi × 1609.344 m = 3218.688 m; 2.5 km × 1000 = 2500 m.
        assertEquals(3218.688, 2.0.convertMilesToMeters(), 1e-9)
        assertEquals(2500.0, 2.5.convertKmToMeters(), 1e-9)
    }

    @Test
    fun currencyComesFromTheCountryAndShowsUppercaseInArabic() {
        assertEquals("JPY", getCurrencyCode("JP"))
        assertEquals("EUR", "DE".currencyCode)
        // A null or unrecognised country falls back to USD.
        assertEquals("USD", getCurrencyCode(null))
        assertEquals("USD", getCurrencyCode("ZZ"))

        // With a context, the code comes back unchanged and null gives an empty string; only the
        // Arabic language setting uppercases it.
        assertEquals("usd", getCurrencyCode(context, "usd"))
        assertEquals("", getCurrencyCode(context, null))
        PreferenceUtils.setLanguage(context, "ar")
        assertEquals("USD", getCurrencyCode(context, "usd"))
    }

    @Test
    fun pricesFormatInTheChosenLanguage() {
        // The default language groups with a comma and uses a dot for decimals; German swaps the
        // two.
        assertEquals("1,234.5", getFormattedPrice(1234.5, context))
        PreferenceUtils.setLanguage(context, "de")
        assertEquals("1.234,5", getFormattedPrice(1234.5, context))
        // A null price shows as 0, and getPrice drops the fraction, so 19.99 gives 19.
        assertEquals("0", getFormattedPrice(null, context))
        assertEquals("19", getPrice(19.99))
    }

    @Test
    fun categoryIdsShowTheirNamesAndUnknownOnesShowOthers() {
        assertEquals("Vehicles", CategoryUtil.getCategoryById(context, "pGW6FJQjHJU7BaeDy0i3"))
        assertEquals("Electronics", CategoryUtil.getCategoryById(context, "RafITiYb154gATCYyqfP"))
        assertEquals("Others", CategoryUtil.getCategoryById(context, ""))
        // Id lookup is case sensitive: the lowercased Vehicles id falls through to Others.
        assertEquals("Others", CategoryUtil.getCategoryById(context, "pgw6fjqjhju7baedy0i3"))
    }
}
