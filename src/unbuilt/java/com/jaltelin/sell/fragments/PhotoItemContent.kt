/*
 * Draws one photo tile: a fixed-size card showing the image at the given path, loaded
 * asynchronously with Coil. Tapping the tile asks the page's navigator to open that same path full
 * size. The list and page come in through the constructor, and the index picks the photo for each
 * call.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import com.jaltelin.composeui.Dimensions

class PhotoItemContent(
    private val photos: List<String>,
    private val page: PostVehiclePage,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within photos, or the lookup throws IndexOutOfBoundsException;
        // PhotoRowScope takes its item count from this same list.
        val photo = photos[index]
        // Padding comes before clickable, so the touch area excludes the padding. Width and height
        // both use grid_10, making the tile square, and Crop fills that square by trimming the
        // image's overhanging side. A null contentDescription leaves the image unannounced by
        // accessibility services.
        Card(
            modifier = Modifier
                .padding(
                    Dimensions.grid_0_25,
                )
                .clickable(
                    onClick = {
                        page.navigator.navigateToFullSizeImage(photo)
                    }
                )
                .width(Dimensions.grid_10)
                .height(Dimensions.grid_10),
            elevation = Dimensions.grid_0_5,
            content = {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                    content = {
                        AsyncImage(
                            modifier = Modifier.fillMaxSize(),
                            model = photo,
                            contentScale = ContentScale.Crop,
                            contentDescription = null
                        )
                    }
                )
            }
        )
    }
}
