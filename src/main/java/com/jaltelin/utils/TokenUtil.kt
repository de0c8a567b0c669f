/*
 * Chooses which platform's messaging token to use for a user and returns it as a list of the
 * platform name followed by the token. A non-empty latestTokenPlatform decides the platform
 * directly. Otherwise the code compares the last-update times of the android, iOS and web tokens
 * and picks the newest one. An unrecognized platform name yields an empty list, so callers must
 * not assume two entries.
 */
package com.jaltelin.utils

import android.text.TextUtils
import com.jaltelin.common.model.User

class TokenUtil {
    companion object {
        fun getPlatformAndToken(user: User): List<String> {
            val platformAndToken: MutableList<String> = ArrayList(2)

            var lastUsedDeviceAssetMessagingToken: String?
            val assetMessagingTokenTime: Long
            val webAssetMessagingTokenTime: Long
            val iosAssetMessagingTokenTime: Long

            // When a latest platform is recorded, the update times are never read, even if another
            // token is newer.
            if (!TextUtils.isEmpty(user.latestTokenPlatform)) {
                // Any name other than "android", "ios" or "web" returns the still-empty list, with
                // no token.
                when (user.latestTokenPlatform) {
                    "android" -> {
                        platformAndToken.add("android")
                        lastUsedDeviceAssetMessagingToken = user.androidMessagingToken
                    }
                    "ios" -> {
                        platformAndToken.add("ios")
                        lastUsedDeviceAssetMessagingToken = user.iOSMessagingToken
                    }
                    "web" -> {
                        platformAndToken.add("web")
                        lastUsedDeviceAssetMessagingToken = user.webMessagingToken
                    }
                    else -> return platformAndToken
                }
            } else {
                // A token's time counts as 0 unless the token is non-empty and has an update time,
                // so a platform with a blank token can win only when every other time is also 0.
                assetMessagingTokenTime = if (!TextUtils.isEmpty(user.androidMessagingToken) &&
                    user.androidMessagingTokenLastUpdate != null
                ) user.androidMessagingTokenLastUpdate!!.toLong() else 0L
                iosAssetMessagingTokenTime = if (!TextUtils.isEmpty(user.iOSMessagingToken) &&
                    user.iOSMessagingTokenLastUpdate != null
                ) user.iOSMessagingTokenLastUpdate!!.toLong() else 0L
                webAssetMessagingTokenTime = if (!TextUtils.isEmpty(user.webMessagingToken) &&
                    user.webMessagingTokenLastUpdate != null
                ) user.webMessagingTokenLastUpdate!!.toLong() else 0L

                // Android wins a tie with iOS; any other tie goes to web. For example, android 5,
                // ios 5 and web 0 pick android, while android 5, ios 0 and web 5 and all zeros
                // pick web.
                if (assetMessagingTokenTime >= iosAssetMessagingTokenTime && assetMessagingTokenTime > webAssetMessagingTokenTime) {
                    platformAndToken.add("android")
                    lastUsedDeviceAssetMessagingToken = user.androidMessagingToken
                } else if (iosAssetMessagingTokenTime > assetMessagingTokenTime &&
                    iosAssetMessagingTokenTime > webAssetMessagingTokenTime
                ) {
                    platformAndToken.add("ios")
                    lastUsedDeviceAssetMessagingToken = user.iOSMessagingToken
                } else {
                    platformAndToken.add("web")
                    lastUsedDeviceAssetMessagingToken = user.webMessagingToken
                }
            }

            // The !! throws when the chosen token is null, for example a latest platform of "ios"
            // with a null iOS token, or all three times 0 with a null web token; an empty token
            // from a named platform is added as it is.
            platformAndToken.add(lastUsedDeviceAssetMessagingToken!!)

            return platformAndToken
        }
    }
}
