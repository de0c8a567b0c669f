/*
 * Carries the country, optional category and optional paging cursor for a feed request.
 */
package com.jaltelin.common.model

data class FeedParams(
    val countryCode: String,
    val categoryId: String?,
    val startAfterProductId: String?
)
