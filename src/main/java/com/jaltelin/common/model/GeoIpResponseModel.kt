/*
 * Holds the result of a geolocation lookup for an IP address. Every text field is optional, and
 * latitude and longitude default to 0.0 rather than null.
 */
package com.jaltelin.common.model

import androidx.annotation.Keep

@Keep
data class GeoIpResponseModel (
    var ip:String? = null,
    var hostname: String? = null,
    var continent_code: String? = null,
    var continent_name: String? = null,
    var country_code2: String? = null,
    var country_code3: String? = null,
    var country_name:String? = null,
    var country_capital: String? = null,
    var state_prov: String? = null,
    var district: String? = null,
    var city: String? = null,
    var zipcode: String? = null,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
)
