/*
 * Shows a floating action button with the accent background and the slideshow icon, but only while
 * the feed list is present and non-empty and loading is not in progress; its click handler comes
 * from discoverPageFabClick for the page.
 */
package com.jaltelin.buy.fragments

import androidx.compose.material.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.jaltelin.common.model.Product
import com.jaltelin.composeui.accent

class DiscoverPageFabContent(
    private val feedState: State<List<Product>?>,
    private val loadingState: State<Boolean>,
    private val page: DiscoverPage,
) {
    @Composable
    operator fun invoke() {
        // A null or empty feed hides the button entirely, and so does an active load.
        if (((feedProducts(feedState)) != null) && (!(feedProducts(feedState)!!.isEmpty()))) {
            if (!isLoading(loadingState)) {
                FloatingActionButton(
                    onClick = discoverPageFabClick(page),
                    backgroundColor = accent,
                ) {
                    DiscoverSlideshowIcon.invoke()
                }
            }
        }
    }
}
