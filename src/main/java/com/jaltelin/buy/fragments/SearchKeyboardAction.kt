/*
 * Keyboard action handler that ignores its KeyboardActionScope and makes the same search call as
 * SearchClickAction, so the keyboard action and the search button behave alike.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Search Keyboard Action
 */
class SearchKeyboardAction(
    private val page: SearchPage,
    private val categoryId: State<String?>,
    private val input: MutableState<String>
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(p1: KeyboardActionScope) {
        search(page, categoryId, input)
    }
}
