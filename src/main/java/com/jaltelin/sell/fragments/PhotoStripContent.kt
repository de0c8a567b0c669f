/*
 * Lays out the page's photos as a horizontal, scrollable strip of cards, one card per string held
 * in the state. Reading photos.value during composition makes the strip recompose when that state
 * changes. Tapping a card passes that card's string to the page's navigateToViewPhoto, and each
 * card draws its picture by building ContactProfileImage with the string and invoking it.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import com.jaltelin.composeui.Dimensions

internal class PhotoStripContent(
    private val photos: State<List<String>?>,
    private val page: PostHomePage
) {
    @Composable
    fun invoke() {
        // Arrangement.Start packs the cards from the leading edge; width and height both use
        // grid_10, so every card is square, with grid_0_25 padding around it.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start
        ) {
            // The state holds an ArrayList; a null value fails the cast.
            items(photos.value as ArrayList<String>) { photo ->
                Card(
                    modifier = Modifier
                        .padding(Dimensions.grid_0_25)
                        .clickable { page.navigateToViewPhoto(photo) }
                        .width(Dimensions.grid_10)
                        .height(Dimensions.grid_10),
                    elevation = Dimensions.grid_0_5
                ) { ContactProfileImage(photo)() }
            }
        }
    }
}
