/*
 * Sends the review form to the page's view model when submit is tapped. It picks the primary or
 * the alternate six flags based on the selector state and adds the review text and the page's
 * view, context and activity.
 */
package com.jaltelin.ratingsandreviews.fragments

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class SubmitClickHandler(
    private val page: RatingsAndReviewsPage,
    private val flag1: MutableState<Boolean>,
    private val flag2: MutableState<Boolean>,
    private val flag3: MutableState<Boolean>,
    private val flag4: MutableState<Boolean>,
    private val flag5: MutableState<Boolean>,
    private val flag6: MutableState<Boolean>,
    private val altFlag1: MutableState<Boolean>,
    private val altFlag2: MutableState<Boolean>,
    private val altFlag3: MutableState<Boolean>,
    private val altFlag4: MutableState<Boolean>,
    private val altFlag5: MutableState<Boolean>,
    private val altFlag6: MutableState<Boolean>,
    private val useFirstSet: State<Boolean?>,
    private val reviewText: MutableState<String>,
) : () -> Unit {
    /**
     * A selector of false or null sends the alternate flags, and only an explicit true sends the
     * primary ones.
     */
    override fun invoke() {
        // Submits whichever set of flags is currently active.
        if (useFirstSet.value == true) {
            // If the view model is null, the safe call skips the whole call, including evaluation
            // of the requireView, requireContext and requireActivity arguments, so nothing is
            // submitted.
            page.mRatingsAndReviewsViewModel?.handleSubmitClicked(
                flag1.value,
                flag2.value,
                flag3.value,
                flag4.value,
                flag5.value,
                flag6.value,
                reviewText.value,
                page.requireView(),
                page.requireContext(),
                page.requireActivity()
            )
        } else {
            page.mRatingsAndReviewsViewModel?.handleSubmitClicked(
                altFlag1.value,
                altFlag2.value,
                altFlag3.value,
                altFlag4.value,
                altFlag5.value,
                altFlag6.value,
                reviewText.value,
                page.requireView(),
                page.requireContext(),
                page.requireActivity()
            )
        }
    }
}
