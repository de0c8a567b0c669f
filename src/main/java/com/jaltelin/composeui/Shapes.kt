/*
 * Builds Shape values with rounded corners from the Dimensions grid, in three sizes that round
 * every corner and one variant that rounds only the top. Each builder is a composable that returns
 * a new RoundedCornerShape, and each has a preview that calls it inside MaterialTheme.
 */
package com.jaltelin.composeui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.tooling.preview.Preview

/**
 * A single size rounds all four corners alike, here grid_0_5, which is 4.dp.
 */
@Composable
fun uiRoundedCornerShapeWithSmallRoundedCorners(): Shape =
    RoundedCornerShape(Dimensions.grid_0_5)

@Preview(name = "UIRoundedCornerShapeWithSmallRoundedCorners Preview", showBackground = true)
@Composable
fun UIRoundedCornerShapeWithSmallRoundedCornersPreview() {
        MaterialTheme {
            uiRoundedCornerShapeWithSmallRoundedCorners()
        }
}

/**
 * Medium sits between small and large at grid_1_5, which puts 12.dp on every corner.
 */
@Composable
fun uiRoundedCornerShapeWithMediumRoundedCorners(): Shape =
    RoundedCornerShape(Dimensions.grid_1_5)

@Preview(name = "uiRoundedCornerShapeWithMediumRoundedCorners Preview", showBackground = true)
@Composable
fun UIRoundedCornerShapeWithMediumRoundedCornersPreview() {
    MaterialTheme {
        uiRoundedCornerShapeWithMediumRoundedCorners()
    }
}

@Composable
fun uiRoundedCornerShapeWithLargeRoundedCorners(): Shape =
    RoundedCornerShape(Dimensions.grid_4)

@Preview(name = "UIRoundedCornerShapeWithLargeRoundedCorners Preview", showBackground = true)
@Composable
fun UIRoundedCornerShapeWithLargeRoundedCornersPreview() {
    MaterialTheme {
        uiRoundedCornerShapeWithLargeRoundedCorners()
    }
}

/**
 * Only topStart and topEnd get 32.dp, and the bottom corners keep RoundedCornerShape's default of
 * zero, so the bottom edge stays square.
 */
@Composable
fun uiRoundedCornerShapeWithLargeTopRoundedCorners(): Shape = RoundedCornerShape(
    topStart = Dimensions.grid_4,
    topEnd = Dimensions.grid_4
)

@Preview(name = "uiRoundedCornerShapeWithLargeTopRoundedCorners Preview", showBackground = true)
@Composable
fun UIRoundedCornerShapeWithLargeTopRoundedCorners() {
    MaterialTheme {
        uiRoundedCornerShapeWithLargeTopRoundedCorners()
    }
}
