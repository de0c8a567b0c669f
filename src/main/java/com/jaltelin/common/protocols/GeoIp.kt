package com.jaltelin.common.protocols

import com.jaltelin.common.model.GeoIpResponseModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit service; "ipgeo" is relative, so it resolves against the Retrofit base URL.
 */
interface GeoIp {
    @GET("ipgeo")
    fun getLocation(@Query("apiKey") apiKey: String): Call<GeoIpResponseModel?>
}
