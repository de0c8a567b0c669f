package com.jaltelin.buy.viewmodels

/**
 * File-private cap of 200 products per query, kept as a Long.
 */
private const val maxProductLimitPerQuery = 200L
