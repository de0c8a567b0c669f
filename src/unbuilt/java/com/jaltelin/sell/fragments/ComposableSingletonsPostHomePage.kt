/*
 * Caches each piece of the post home page as a composable wrapper, so every caller reuses one
 * object per piece. Each field passes an integer key, false and one PostHomePage block to
 * composableLambdaInstance, then casts the result to the function type its callers invoke. Six
 * fields take a RowScope for content placed inside a row, and the other twenty-one take no
 * argument. Field numbers do not follow block numbers, so check each pairing rather than inferring
 * it. Kotlin builds the fields in declaration order the first time the object is accessed.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

// Holds the composable lambdas of the post home page, each wrapped under its own compose key.
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$PostHomePageKt` {

    /**
     * The integer key identifies this lambda's group in composition, so keeping keys distinct and
     * unchanged keeps remembered state matched to the right piece; here lambda_25 wraps
     * PostHomePage18.
     */
    internal val lambda_25: @Composable () -> Unit =
        composableLambdaInstance(-688502063, false, PostHomePage18) as @Composable () -> Unit

    internal val lambda_20: @Composable () -> Unit =
        composableLambdaInstance(674771219, false, PostHomePage13) as @Composable () -> Unit

    internal val lambda_23: @Composable () -> Unit =
        composableLambdaInstance(-736973677, false, PostHomePage16) as @Composable () -> Unit

    /**
     * The RowScope type means callers must invoke this with a row's scope, for example inside a
     * Row or a button's content slot.
     */
    internal val lambda_27: @Composable (RowScope) -> Unit =
        composableLambdaInstance(-630771754, false, PostHomePage20) as @Composable (RowScope) -> Unit

    internal val lambda_6: @Composable () -> Unit =
        composableLambdaInstance(-1815534976, false, PostHomePage24) as @Composable () -> Unit

    /**
     * Because the cast is unchecked, nothing here verifies that PostHomePage12 actually accepts a
     * RowScope; a mismatch would surface only when the lambda runs.
     */
    internal val lambda_2: @Composable (RowScope) -> Unit =
        composableLambdaInstance(1054667014, false, PostHomePage12) as @Composable (RowScope) -> Unit

    internal val lambda_4: @Composable (RowScope) -> Unit =
        composableLambdaInstance(-455505476, false, PostHomePage22) as @Composable (RowScope) -> Unit

    internal val lambda_19: @Composable () -> Unit =
        composableLambdaInstance(-761209484, false, PostHomePage11) as @Composable () -> Unit

    internal val lambda_21: @Composable () -> Unit =
        composableLambdaInstance(-915089892, false, PostHomePage14) as @Composable () -> Unit

    internal val lambda_24: @Composable () -> Unit =
        composableLambdaInstance(699007026, false, PostHomePage17) as @Composable () -> Unit

    internal val lambda_1: @Composable (RowScope) -> Unit =
        composableLambdaInstance(-939855523, false, PostHomePage1) as @Composable (RowScope) -> Unit

    internal val lambda_3: @Composable (RowScope) -> Unit =
        composableLambdaInstance(-1915099949, false, PostHomePage21) as @Composable (RowScope) -> Unit

    internal val lambda_5: @Composable () -> Unit =
        composableLambdaInstance(-1839770783, false, PostHomePage23) as @Composable () -> Unit

    internal val lambda_7: @Composable () -> Unit =
        composableLambdaInstance(1407851516, false, PostHomePage25) as @Composable () -> Unit

    internal val lambda_8: @Composable () -> Unit =
        composableLambdaInstance(-1694355941, false, PostHomePage26) as @Composable () -> Unit

    internal val lambda_9: @Composable () -> Unit =
        composableLambdaInstance(1527447823, false, PostHomePage27) as @Composable () -> Unit

    /**
     * Numbering realigns from here: lambda_10 through lambda_18 wrap PostHomePage2 through
     * PostHomePage10 in order.
     */
    internal val lambda_10: @Composable () -> Unit =
        composableLambdaInstance(-1420775314, false, PostHomePage2) as @Composable () -> Unit

    internal val lambda_11: @Composable () -> Unit =
        composableLambdaInstance(-858152712, false, PostHomePage3) as @Composable () -> Unit

    internal val lambda_12: @Composable () -> Unit =
        composableLambdaInstance(577827991, false, PostHomePage4) as @Composable () -> Unit

    internal val lambda_13: @Composable () -> Unit =
        composableLambdaInstance(-833916905, false, PostHomePage5) as @Composable () -> Unit

    internal val lambda_14: @Composable () -> Unit =
        composableLambdaInstance(602063798, false, PostHomePage6) as @Composable () -> Unit

    internal val lambda_15: @Composable () -> Unit =
        composableLambdaInstance(-809681098, false, PostHomePage7) as @Composable () -> Unit

    internal val lambda_16: @Composable () -> Unit =
        composableLambdaInstance(626299605, false, PostHomePage8) as @Composable () -> Unit

    internal val lambda_17: @Composable () -> Unit =
        composableLambdaInstance(-1518478690, false, PostHomePage9) as @Composable () -> Unit

    internal val lambda_18: @Composable () -> Unit =
        composableLambdaInstance(414014909, false, PostHomePage10) as @Composable () -> Unit

    /**
     * lambda_22 wraps PostHomePage15, filling the gap left between lambda_21 and lambda_23.
     */
    internal val lambda_22: @Composable () -> Unit =
        composableLambdaInstance(-297046277, false, PostHomePage15) as @Composable () -> Unit

    /**
     * The last RowScope field, lambda_26, wraps PostHomePage19 and, like the other five, needs a
     * row's scope to run.
     */
    internal val lambda_26: @Composable (RowScope) -> Unit =
        composableLambdaInstance(22882795, false, PostHomePage19) as @Composable (RowScope) -> Unit
}
