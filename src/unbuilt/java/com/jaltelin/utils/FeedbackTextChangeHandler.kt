/*
 * Function object that writes each received string into the wrapped mutable state.
 */
package com.jaltelin.utils

import androidx.compose.runtime.MutableState

class FeedbackTextChangeHandler(private val state: MutableState<String>) :
    (String) -> Unit {

    override fun invoke(it: String) {
        state.value = it
    }
}
