/*
 * Draws one photo of the lazy row as a square card picked by the index LazyRow supplies. Tapping
 * the card passes that photo's string to the page's onItemClick.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jaltelin.composeui.Dimensions

class PostMobilePageItemContent(
    private val photoList: List<String>,
    private val page: PostMobilePage
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index comes from items(count = photos.size) over this same list, so it stays in the
        // range 0 until size.
        val photo = photoList[index]

        // Padding comes before clickable, so the outer padding is not part of the tap area. Width
        // and height are both grid_10, which keeps the card square.
        Card(
            modifier = Modifier
                .padding(Dimensions.grid_0_25)
                .clickable { page.onItemClick(photo) }
                .width(Dimensions.grid_10)
                .height(Dimensions.grid_10),
            elevation = Dimensions.grid_0_5
        ) {
            ItemCardContent(photo)
        }
    }
}
