/*
 * Wraps a text state as a callback, so each edit replaces the stored review text with the full new
 * string.
 */
package com.jaltelin.ratingsandreviews.fragments

import androidx.compose.runtime.MutableState

internal class ReviewTextSetter(private val reviewText: MutableState<String>) :
    (String) -> Unit {
    override fun invoke(text: String) {
        reviewText.value = text
    }
}
