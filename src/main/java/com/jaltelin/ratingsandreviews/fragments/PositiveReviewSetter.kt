/*
 * Routes a selection flag into one of two states, chosen by the review polarity read at call time.
 */
package com.jaltelin.ratingsandreviews.fragments

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class PositiveReviewSetter(
    private val ifPositive: MutableState<Boolean>,
    private val ifNegative: MutableState<Boolean>,
    private val positiveReview: State<Boolean?>
)
    :
    Function1<Boolean, Unit> {
    override fun invoke(selected: Boolean) {

        // A null or false polarity both fall through to the negative state.
        if (positiveReview.value == true) {
            ifPositive.value = selected
        } else {
            ifNegative.value = selected
        }
    }
}
