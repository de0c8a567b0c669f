/*
 * Mutable chat participant record whose fields are all nullable and default to null.
 */
package com.syvinor.shake.internal.domain.models

internal data class ChatParticipant(
    var id: String? = null,
    var name: String? = null,
    var role: String? = null
) {
    companion object {
        /**
         * Constant role string, not applied by any default here.
         */
        const val ROLE_MOBILE_SDK = "MOBILE_SDK"
    }
}
