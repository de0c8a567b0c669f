/*
 * Matches RegisterUserRequest field for field and key for key, including metadata under the key
 * metadata_, so Gson writes both types as the same JSON shape.
 */
package com.syvinor.shake.internal.data.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.syvinor.shake.internal.c

/**
 * Every property is a nullable var that defaults to null, so callers can set only the fields they
 * have.
 */
data class UpdateUserRequest(

    @SerializedName("end_user_id")
    @Expose
    var endUserId: String? = null,

    @c
    @SerializedName("metadata_")
    @Expose
    var metadata: Map<String, String>? = null,

    @SerializedName("bundle_id")
    @Expose
    var bundleId: String? = null,

    @SerializedName("os")
    @Expose
    var os: String? = null,

    @SerializedName("platform")
    @Expose
    var platform: String? = null,
)
