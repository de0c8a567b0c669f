/*
 * Retrofit service with one POST to the relative path send, carrying caller-supplied headers and a
 * FirebaseCloudMessage body that the configured converter serializes.
 */
package com.jaltelin.messages.protocols

import com.jaltelin.messages.models.FirebaseCloudMessaging.FirebaseCloudMessage
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface FirebaseCloudMessaging {
    @POST("send")
    fun send(
        @HeaderMap headers: MutableMap<String, String>,
        @Body message: FirebaseCloudMessage
    ): Call<ResponseBody>
}
