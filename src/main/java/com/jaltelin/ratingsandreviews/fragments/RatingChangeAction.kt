/*
 * Forwards each changed rating to both view model setters; nothing happens without a view model.
 */
package com.jaltelin.ratingsandreviews.fragments

class RatingChangeAction(private val page: RatingsAndReviewsPage) : Function1<Float, Unit> {
    override fun invoke(rating: Float) {
        page.mRatingsAndReviewsViewModel?.setRatings(rating)
        page.mRatingsAndReviewsViewModel?.setRating(rating)
    }
}
