/*
 * Mutable user record; id defaults to 1, endUserId to empty, metadata to an empty HashMap.
 */
package com.syvinor.shake.internal.data.db.models

data class DbUser(
    var id: Int = 1,
    var userId: String? = null,
    var endUserId: String = "",
    var metadata: MutableMap<String, String> = HashMap(),
    var isSynced: Boolean = false
)
