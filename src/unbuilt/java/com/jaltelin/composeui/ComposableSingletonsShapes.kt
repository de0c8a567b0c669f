package com.jaltelin.composeui

import androidx.compose.runtime.Composable

/**
 * Holds the composable lambdas as singletons so they keep their identity
 * and are not recreated on every recomposition.
 */
@Suppress("ObjectPropertyName", "ClassName")
object `ComposableSingletons$ShapesKt` {
     /**
      * Each lambda takes no arguments and captures nothing, so one shared instance can serve every
      * call site.
      */
     internal val lambda_1: @Composable (() -> Unit) = @Composable {
        uiRoundedCornerShapeWithSmallRoundedCorners()
     }
     internal val lambda_2: @Composable (() -> Unit) = @Composable {
        uiRoundedCornerShapeWithMediumRoundedCorners()
     }
     internal val lambda_3: @Composable (() -> Unit) = @Composable {
        uiRoundedCornerShapeWithLargeRoundedCorners()
     }
     internal val lambda_4: @Composable (() -> Unit) = @Composable {
        uiRoundedCornerShapeWithLargeTopRoundedCorners()
     }
}
