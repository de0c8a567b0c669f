// Stand-in for the Compose RatingBar of com.gowtham:ratingbar (not served): a row of five stars;
// tapping a star sets the value to its number.
package com.gowtham.ratingbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

sealed class RatingBarStyle {
    object HighLighted : RatingBarStyle()
}

@Composable
fun RatingBar(
    value: Float,
    modifier: Modifier = Modifier,
    size: Dp,
    activeColor: Color,
    inactiveColor: Color = Color.LightGray,
    style: RatingBarStyle,
    onValueChange: (Float) -> Unit,
    onRatingChanged: (Float) -> Unit
) {
    Row(modifier) {
        for (star in 1..5) {
            Icon(
                imageVector = Icons.Filled.Star,
                contentDescription = null,
                tint = if (star <= value) activeColor else inactiveColor,
                modifier = Modifier
                    .size(size)
                    .clickable {
                        // Both callbacks fire together on a tap and dragging does nothing, unlike
                        // the library, which also rates by dragging.
                        onValueChange(star.toFloat())
                        onRatingChanged(star.toFloat())
                    }
            )
        }
    }
}
