/*
 * Mutable chat message record in which every field is nullable and defaults to null, so any may be
 * absent.
 */
package com.syvinor.shake.internal.domain.models

internal data class ChatMessage(
    var id: String? = null,
    var body: String? = null,
    var synced: Boolean? = null,
    var failed: Boolean? = null,
    var ticketId: String? = null,
    var timestamp: String? = null,
    var senderId: String? = null,
)
