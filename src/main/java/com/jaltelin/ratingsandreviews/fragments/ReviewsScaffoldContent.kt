/*
 * Builds the page's Material scaffold, with the top bar from AppBarContent and the body from
 * RatingsAndReviewsPageContent, both driven by the same page and shared review states.
 */
package com.jaltelin.ratingsandreviews.fragments

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class ReviewsScaffoldContent(
    private val reviewText: MutableState<String>,
    private val firstSetChecked: State<Boolean?>,
    private val secondSetChecked: State<Float?>,
    private val thirdSetChecked: State<Boolean?>,
    private val page: RatingsAndReviewsPage,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The scaffold's inner padding reaches the body by constructing a
        // RatingsAndReviewsPageContent and invoking it with that padding each time the body
        // composes.
        Scaffold(
            topBar = { AppBarContent(page) },
            backgroundColor = MaterialTheme.colorScheme.background,
            content = { padding: PaddingValues ->
                RatingsAndReviewsPageContent(
                    reviewText,
                    firstSetChecked,
                    secondSetChecked,
                    thirdSetChecked,
                    page
                )(padding)
            })
    }
}
