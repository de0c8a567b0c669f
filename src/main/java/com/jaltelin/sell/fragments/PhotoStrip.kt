/*
 * Lays out the image paths held in a State as a left-aligned horizontal row of square cards, each
 * grid_10 wide and high. Each card draws its path with PostYardPageProfileImage and, when clicked,
 * runs PostYardPageSelectImageAction for that path on the page.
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

class PhotoStrip constructor(private var photos: State<List<String>>, private val page: PostYardPage) {
    @Composable
    fun Content() {
        LazyRow(modifier = Modifier
            .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start){
            // The cast requires the State to hold an ArrayList; any other List implementation
            // throws ClassCastException here.
            val photoList = photos.value as ArrayList<String>
            // One card per index, so an empty list renders an empty row.
            items(photoList.size){
                val imagePath = photoList[it]
                Card(modifier = Modifier
                    .padding(Dimensions.grid_0_25)
                    .clickable { PostYardPageSelectImageAction(page, imagePath)() }
                    .width(Dimensions.grid_10)
                    .height(Dimensions.grid_10),
                    elevation = Dimensions.grid_0_5) {
                    PostYardPageProfileImage(imagePath)()
                }
            }
        }
    }
}
