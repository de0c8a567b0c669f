/*
 * Click handler that makes the same search call as SearchKeyboardAction, passing the page,
 * category id state and input state unchanged.
 */
package com.jaltelin.buy.fragments

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Send the search request when clicked
 */
class SearchClickAction(
    private val page: SearchPage,
    private val categoryId: State<String?>,
    private val input: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        search(page, categoryId, input)
    }
}
