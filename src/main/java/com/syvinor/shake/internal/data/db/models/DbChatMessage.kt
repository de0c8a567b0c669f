/*
 * Mutable chat message record; synced and failed are Int fields defaulting to 0, the rest
 * nullable.
 */
package com.syvinor.shake.internal.data.db.models

data class DbChatMessage(
    var id: String? = null,
    var body: String? = null,
    var synced: Int = 0,
    var failed: Int = 0,
    var ticketId: String? = null,
    var timestamp: String? = null,
    var senderId: String? = null
)
