/*
 * Shows categories as a three-column grid of tappable cards, each with the category image and its
 * name laid over the bottom edge. Tapping a card launches a coroutine in the given scope that
 * hides the bottom sheet first and only then passes the category to onCategorySelected.
 */
package com.jaltelin.sell.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import com.jaltelin.R
import com.jaltelin.common.model.Category
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.textTitleStyle
import com.jaltelin.composeui.transparent_grey
import com.jaltelin.composeui.uiRoundedCornerShapeWithMediumRoundedCorners
import com.jaltelin.profile.views.LazyGridFor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun CategoryFilterGrid(
    categories: List<Category>,
    scope: CoroutineScope,
    state: ModalBottomSheetState,
    onCategorySelected: (Category) -> Unit,
    categoryName: (String) -> String
) {
    // The column count of 3 matches the card width below, which is a third of the screen width.
    LazyGridFor(itemss = categories, columns = 3,
        itemContent = { category ->
            Card(
                modifier = Modifier
                    .padding(Dimensions.grid_0_25)
                    .clickable {
                        // hide() is a suspending call, so the callback runs only after it returns;
                        // if the coroutine is cancelled during hide, the callback is skipped.
                        scope.launch {
                            state.hide()
                            onCategorySelected(category)
                        }
                    }
                    // three cards share the screen width
                    .width(LocalConfiguration.current.screenWidthDp.dp / 3 - Dimensions.grid_2)
                    .height(Dimensions.grid_15),
                shape = uiRoundedCornerShapeWithMediumRoundedCorners(),
                elevation = Dimensions.grid_0_5
            ) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    // The launcher icon is shown while the image loads, and with crossfade off the
                    // loaded image replaces it without a fade.
                    val painter = rememberAsyncImagePainter(
                        ImageRequest.Builder(LocalContext.current)
                            .data(category.imageUrl1)
                            .crossfade(false)
                            .placeholder(R.mipmap.ic_launcher)
                            .build()
                    )
                    // FillBounds stretches the image to the card size without keeping its aspect
                    // ratio, and the clip matches the card's rounded corners.
                    Image(
                        painter = painter,
                        contentDescription = "Contact profile picture",
                        modifier = Modifier
                            .clip(uiRoundedCornerShapeWithMediumRoundedCorners())
                            .fillMaxSize(),
                        contentScale = ContentScale.FillBounds
                    )
                    // Drawn after the image, so it sits on top of it at the bottom centre; a null
                    // categoryId is passed to categoryName as an empty string.
                    Text(
                        text = categoryName(category.categoryId ?: ""),
                        modifier = Modifier
                            .background(transparent_grey)
                            .fillMaxWidth(),
                        style = textTitleStyle().titleLarge
                    )
                }
            }
        })
}
