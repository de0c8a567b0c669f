/*
 * Draws one category row: a cropped image loaded with Coil on the left and the category's display
 * name on the right. The name comes from the page by category id. Both columns have the same fixed
 * height and center their content vertically, so the image and the text line up.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.jaltelin.R
import com.jaltelin.common.model.Category
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.textTitleStyle

class CategoryRowContent(
    private val category: Category,
    private val page: DiscoverPage

) {
    /**
     * The operator invoke lets a caller build the row and call it like a composable function, for
     * example CategoryRowContent(category, page)().
     */
    @Composable
    operator fun invoke() {
        Row(
            horizontalArrangement = Arrangement.Start
        ) {
            // The column is taller than the image, which is sized to grid_8 below. With the
            // padding, this leaves a margin around the picture inside the row.
            Column(
                modifier = Modifier
                    .height(Dimensions.grid_9)
                    .padding(Dimensions.grid_0_5),
                verticalArrangement = Arrangement.Center
            ) {
                // The placeholder is shown while a remote URL loads. Because crossfade is off, the
                // loaded image replaces it at once with no fade.
                Image(
                    painter = rememberAsyncImagePainter(
                        ImageRequest.Builder(LocalContext.current)
                            // Falls back to the launcher icon when the category has no image
                            .data(if (category.imageUrl1 == null || category.imageUrl1 == "") R.mipmap.ic_launcher else category.imageUrl1)
                            .placeholder(R.mipmap.ic_launcher)
                            .crossfade(false).build()
                    ),
                    contentDescription = "Contact profile picture",
                    modifier = Modifier.size(Dimensions.grid_8),
                    contentScale = ContentScale.Crop
                )
            }
            // fillMaxWidth gives this column all the row width left after the image column, so
            // long names wrap here rather than pushing the image aside.
            Column(
                modifier = Modifier
                    .height(Dimensions.grid_9)
                    .fillMaxWidth()
                    .padding(Dimensions.grid_0_5),
                verticalArrangement = Arrangement.Center
            ) {
                // Text that needs more than three lines is cut off after the third line.
                Text(
                    text = page.getCategoryName(category.categoryId),
                    style = textTitleStyle().displayLarge,
                    textAlign = TextAlign.Start,
                    maxLines = 3,
                )
            }
        }
    }
}
