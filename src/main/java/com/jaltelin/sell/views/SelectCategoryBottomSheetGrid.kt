/*
 * Draws a three-column grid of category cards inside a modal bottom sheet, where tapping a card
 * closes the sheet and then reports that category. The class only holds the inputs, and the
 * composable invoke operator reads them, so the grid is drawn by calling an instance during
 * composition.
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

/**
 * Must run in composable code because it reads LocalConfiguration and LocalContext; the card width
 * follows the current screen width on each recomposition.
 */
@Composable
operator fun SelectCategoryBottomSheetGrid.invoke() {
    // A click launches in the supplied scope, and onCategoryClick runs only after hide() returns.
    // Each card is a third of the screen width minus grid_2, so a 360dp screen gives 120dp minus
    // grid_2.
    LazyGridFor(
        itemss = categories,
        columns = 3,
    ) { category ->
        Card(
            modifier =
                Modifier.padding(Dimensions.grid_0_25)
                    .clickable(
                        onClick = { scope.launch { state.hide(); onCategoryClick(category) } },
                    )
                    .width(LocalConfiguration.current.screenWidthDp.dp / 3 - Dimensions.grid_2)
                    .height(Dimensions.grid_15),
            shape = uiRoundedCornerShapeWithMediumRoundedCorners(),
            elevation = Dimensions.grid_0_5,
        ) {
            // The title is drawn after the image, so BottomCenter alignment lays it over the
            // image's bottom edge.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.BottomCenter,
            ) {
                // FillBounds stretches the image to the card without keeping its aspect ratio. The
                // clip uses the card's rounded shape, and the launcher icon is shown as the
                // placeholder.
                Image(
                    painter = rememberAsyncImagePainter(
                        ImageRequest.Builder(LocalContext.current).data(category.imageUrl1).crossfade(false).placeholder(R.mipmap.ic_launcher).build(),
                    ),
                    modifier =
                        Modifier
                            .clip(uiRoundedCornerShapeWithMediumRoundedCorners())
                            .fillMaxSize(),
                    contentScale = ContentScale.FillBounds,
                    contentDescription = "Contact profile picture",
                )
                // A null categoryId reaches formatTitle as an empty string, so every title passes
                // through formatTitle.
                Text(
                    modifier = Modifier.background(transparent_grey).fillMaxWidth(),
                    text = formatTitle(category.categoryId ?: ""),
                    style = textTitleStyle().titleLarge,
                )
            }
        }
    }
}

class SelectCategoryBottomSheetGrid(
    val categories: List<Category>,
    val scope: CoroutineScope,
    val state: ModalBottomSheetState,
    val onCategoryClick: (Category) -> Unit,
    val formatTitle: (String) -> String,
)
