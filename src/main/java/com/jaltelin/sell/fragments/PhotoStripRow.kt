/*
 * Draws the page's photo paths as a left-aligned, horizontally scrolling strip of square cards.
 * Each card shows the image for its path. Tapping a card hands that path to
 * PostOtherItemsSetProductImagePathAction for the page. The list comes from a State object owned
 * by the caller, so the strip shows whatever that state holds when it is read.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import com.jaltelin.composeui.Dimensions

class PhotoStripRow(
    private val photos: State<List<String>?>,
    private val page: PostOtherItemsPage,
) {

    @Composable
    operator fun invoke() {
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start
        ) {
            val photoList = photos.value as ArrayList<String>
            // With no key, items are identified by position, so per-item state follows the index
            // rather than the path. The count comes from the list size.
            items(
                key = null,
                contentType = { null },
                count = photoList.size,
                itemContent = { index ->
                    val photoPath = photoList[index]
                    Card(
                        modifier = androidx.compose.ui.Modifier
                            .padding(Dimensions.grid_0_25)
                            .clickable(onClick = PostOtherItemsSetProductImagePathAction(page, photoPath))
                            .width(Dimensions.grid_10)
                            .height(Dimensions.grid_10),
                        elevation = Dimensions.grid_0_5
                    ) {
                        // Builds the image renderer for this path and invokes it right away inside
                        // the card.
                        ContactProfileImage(photoPath)()
                    }
                }
            )
        }
    }
}
