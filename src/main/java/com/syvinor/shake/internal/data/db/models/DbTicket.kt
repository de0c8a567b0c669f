/*
 * Mutable ticket record: nullable strings, plus read and syncedRead Ints defaulting to 0.
 */
package com.syvinor.shake.internal.data.db.models

data class DbTicket(
    var id: String? = null,
    var screenshot: String? = null,
    var time: String? = null,
    var title: String? = null,
    var type: String? = null,
    var lastActivity: String? = null,
    var read: Int = 0,
    var syncedRead: Int = 0
)
