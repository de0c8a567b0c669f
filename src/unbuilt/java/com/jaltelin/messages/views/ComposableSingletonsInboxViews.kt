/*
 * Keeps two composable lambdas as fields of one object, so callers share a single instance of
 * each.
 */
package com.jaltelin.messages.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Holds the singleton composable lambdas used by the inbox views.
@Suppress("ktlint", "UNCHECKED_CAST")
internal object `ComposableSingletons$InboxViewsKt` {

/**
 * Takes a RowScope receiver plus the Composer and an Int; the cast only retypes what
 * composableLambdaInstance returns.
 */
internal var lambda_1: (RowScope, Composer, Int) -> Unit = composableLambdaInstance(412216612,
        false, `ComposableSingletons$InboxViewsKt$1`.INSTANCE) as (RowScope, Composer, Int) -> Unit
/**
 * Follows the same pattern, but with no receiver.
 */
internal var lambda_2: (Composer, Int) -> Unit = composableLambdaInstance(909669819,
        false, `ComposableSingletons$InboxViewsKt$2`.INSTANCE) as (Composer, Int) -> Unit}
