package com.jaltelin.composeui

import androidx.compose.runtime.Composable

/**
 * Holds the composable lambdas as singletons so they keep their identity
 * and are not recreated on every recomposition.
 */
@Suppress("ObjectPropertyName", "ClassName")
object `ComposableSingletons$UISpacerKt` {
     /**
      * Calls UISpacer with all defaults and captures nothing, so one instance is reused.
      */
     internal val lambda_1: @Composable (() -> Unit) = @Composable {
        UISpacer()
     }
}
