/*
 * Holds string keys for looking up remote configuration values, as companion constants so they can
 * be read without an instance.
 */
package com.jaltelin.utils

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class RemoteConfig {
    companion object {
        /**
         * Three keys cover forced updates; the other four cover chat support, image size and usage
         * logging.
         */
        const val FORCE_UPDATE_VERSION_CODE_SMALLER_THAN = "force_update_version_code_smaller_than"
        const val FORCE_UPDATE_STORE_URL = "force_update_store_url"
        const val FORCE_UPDATE_REQUIRED = "force_update_required"

        const val CHAT_SUPPORT_USERID = "chat_support_userid"
        const val CHAT_SUPPORT_ENABLED = "chat_support_enabled"
        const val MAX_IMAGE_SIZE = "max_image_size"
        const val ENABLE_USAGE_LOGGING = "enable_usage_logging"
    }
}
