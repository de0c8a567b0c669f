/*
 * Builds the LazyRow's item content by reading the current photo list from the State and
 * registering one item per path, each drawn by a new PhotoItemContent.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State

class PhotoRowScope(
    private val photos: State<List<String>>,
    private val page: PostVehiclePage,
) : (LazyListScope) -> Unit {
    override operator fun invoke(it: LazyListScope) {
        // The state is expected to hold an ArrayList of photo paths
        val photos = this.photos.value as ArrayList<String>
        with(it) {
            // A null key identifies items by position, so for three paths the items are indices 0
            // to 2. The shared null contentType treats all tiles as one type.
            items(
                count = photos.size,
                key = null,
                contentType = { null },
            ) { idx ->
                PhotoItemContent(photos, page).invoke(this, idx)
            }
        }
    }
}
