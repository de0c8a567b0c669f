/*
 * Drops any value over 1000 characters, so a 1001-character paste leaves the previous text
 * unchanged.
 */
package com.jaltelin.buy.fragments

import androidx.compose.runtime.MutableState

/**
 * Search Text Change
 */
class SearchTextChangeHandler(private val state: MutableState<String>) :
    Function1<String, Unit> {
    override fun invoke(value: String) {
        if (value.length <= 1000) setSearchText(state, value)
    }
}
