/*
 * Rating-change callback that discards every new rating it receives.
 */
package com.jaltelin.ratingsandreviews.fragments

object IgnoreRatingChange : Function1<Float, Unit> {
    override fun invoke(newRating: Float) {
        // no action
    }
}
