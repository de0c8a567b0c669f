/*
 * Renders one list entry as a fixed-size clickable Card for the lazy row. The row calls it with an
 * item index, and a click hands that entry to PostTabletPageItemClick along with the page.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jaltelin.composeui.Dimensions

internal class PostTabletPageItemContent(
    private val list: List<String>,
    private val page: PostTabletPage,
) {

    @Composable
    operator fun invoke(
        it: Int,
    ) {
        // An index outside the list throws, but the lazy content registers exactly list.size
        // items, so indexes from it stay in range.
        val item = list[it]
        // Padding comes before clickable and size, so the click area and the grid_10 square
        // exclude the margin; the card's outer size is grid_10 plus twice grid_0_25 each way.
        Card(
            modifier = Modifier
                .padding(Dimensions.grid_0_25)
                .clickable(onClick = PostTabletPageItemClick(page, item))
                .width(Dimensions.grid_10)
                .height(Dimensions.grid_10),
            elevation = Dimensions.grid_0_5) {
            PostTabletPageItemBody(item)
        }
    }

}
