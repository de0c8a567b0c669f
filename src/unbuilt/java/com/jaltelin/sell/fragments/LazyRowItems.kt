/*
 * Adds one lazy-list item per photo string held in the state, and each item is drawn by
 * PostMobilePageItemContent.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State

class LazyRowItems(
    private val photosState: State<List<String>?>,
    private val page: PostMobilePage
) : (LazyListScope) -> Unit {

    override fun invoke(lazyRowScope: LazyListScope) {
        // The state must hold a non-null ArrayList here, or the cast throws.
        val photos = photosState.value as ArrayList<String>

        lazyRowScope.items(
            count = photos.size,
            itemContent = PostMobilePageItemContent(photos, page)
        )
    }
}
