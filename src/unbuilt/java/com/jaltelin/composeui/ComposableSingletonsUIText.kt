package com.jaltelin.composeui

import androidx.compose.runtime.Composable

/**
 * Holds the composable lambdas as singletons so they keep their identity
 * and are not recreated on every recomposition.
 */
@Suppress("ObjectPropertyName", "ClassName")
object `ComposableSingletons$UITextKt` {
     /**
      * Each lambda renders a fixed sample string, so its output never changes and one shared
      * instance fits every use.
      */
     internal val lambda_1: @Composable (() -> Unit) = @Composable {
        UITextWithSmallTitle(text = "UITextWithSmallTitle Preview")
     }
     internal val lambda_2: @Composable (() -> Unit) = @Composable {
        UITextSubTitle(text = "UITextSubTitlePreview Preview")
     }
     internal val lambda_3: @Composable (() -> Unit) = @Composable {
        UITextWithLargeTitle(text = "UITextWithLargeTitle Preview")
     }
}
