/*
 * One feedback entry and its user; every field has a default, and the timestamp defaults to the
 * moment of construction.
 */
package com.jaltelin.utils

import com.jaltelin.common.model.User
import java.util.Date

data class UsersFeedback(
    var feedbackType: String? = null,
    var otherText: String? = null,
    var feedbackText: String? = null,
    var suggestionsText: String? = null,
    var user: User? = null,
    var feedbackTimestamp: Long = Date().time,
)
