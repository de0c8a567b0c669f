/*
 * Builds twenty-seven composable lambdas once, when this object is first accessed, and keeps them
 * in internal fields so code in the same module can pass the same instance to a composable on
 * every recomposition instead of creating a new one. Each field wraps the INSTANCE singleton of
 * its own class with composableLambdaInstance and casts the result to a plain function type.
 * Fields typed Function3 expect a RowScope receiver, then the Composer and an Int, which fits
 * Row-based content slots. Fields typed Function2 take only the Composer and the Int.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The casts to Function2 and Function3 cannot have their type arguments checked at runtime, so
 * without this suppression each field would raise an unchecked-cast warning.
 */
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$PostVehiclePageKt` {
    /**
     * The first argument is the key Compose uses to identify this lambda's group, and each field
     * passes a distinct one; passing false creates the lambda untracked. Because the fields are
     * var, any code in the module may replace an instance, and later readers get the replacement.
     */
    internal var lambda_1: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-697676813, false, `ComposableSingletons$PostVehiclePageKt$1`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>
    /**
     * Field numbers do not follow the class suffixes: lambda_2 wraps the class ending in $12,
     * while lambda_10 wraps $2, so match a field to its content by the suffix, not by the field's
     * index.
     */
    internal var lambda_2: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(562964700, false, `ComposableSingletons$PostVehiclePageKt$12`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>
    internal var lambda_3: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(707153641, false, `ComposableSingletons$PostVehiclePageKt$21`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>
    internal var lambda_4: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1452875502, false, `ComposableSingletons$PostVehiclePageKt$22`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>
    /**
     * From here through lambda_25 the fields are Function2, so they are invoked with just a
     * Composer and an Int and have no RowScope receiver, which suits slots outside a Row.
     */
    internal var lambda_5: Function2<Composer, Int, Unit> = composableLambdaInstance(1645091575, false, `ComposableSingletons$PostVehiclePageKt$23`.INSTANCE) as Function2<Composer, Int, Unit>
    internal var lambda_6: Function2<Composer, Int, Unit> = composableLambdaInstance(1552537302, false, `ComposableSingletons$PostVehiclePageKt$24`.INSTANCE) as Function2<Composer, Int, Unit>
    internal var lambda_7: Function2<Composer, Int, Unit> = composableLambdaInstance(1459983029, false, `ComposableSingletons$PostVehiclePageKt$25`.INSTANCE) as Function2<Composer, Int, Unit>
    internal var lambda_8: Function2<Composer, Int, Unit> = composableLambdaInstance(587746853, false, `ComposableSingletons$PostVehiclePageKt$26`.INSTANCE) as Function2<Composer, Int, Unit>
    internal var lambda_9: Function2<Composer, Int, Unit> = composableLambdaInstance(1870576196, false, `ComposableSingletons$PostVehiclePageKt$27`.INSTANCE) as Function2<Composer, Int, Unit>
    internal var lambda_10: Function2<Composer, Int, Unit> = composableLambdaInstance(1367428756, false, `ComposableSingletons$PostVehiclePageKt$2`.INSTANCE) as Function2<Composer, Int, Unit>
    internal var lambda_11: Function2<Composer, Int, Unit> = composableLambdaInstance(-1498440882, false, `ComposableSingletons$PostVehiclePageKt$3`.INSTANCE) as Function2<Composer, Int, Unit>
    internal var lambda_12: Function2<Composer, Int, Unit> = composableLambdaInstance(-1355056211, false, `ComposableSingletons$PostVehiclePageKt$4`.INSTANCE) as Function2<Composer, Int, Unit>
    internal var lambda_13: Function2<Composer, Int, Unit> = composableLambdaInstance(1274874483, false, `ComposableSingletons$PostVehiclePageKt$5`.INSTANCE) as Function2<Composer, Int, Unit>
    internal var lambda_14: Function2<Composer, Int, Unit> = composableLambdaInstance(-1590995155, false, `ComposableSingletons$PostVehiclePageKt$6`.INSTANCE) as Function2<Composer, Int, Unit>
    internal var lambda_15: Function2<Composer, Int, Unit> = composableLambdaInstance(-1447610484, false, `ComposableSingletons$PostVehiclePageKt$7`.INSTANCE) as Function2<Composer, Int, Unit>
    internal var lambda_16: Function2<Composer, Int, Unit> = composableLambdaInstance(-1683549428, false, `ComposableSingletons$PostVehiclePageKt$8`.INSTANCE) as Function2<Composer, Int, Unit>
    internal var lambda_17: Function2<Composer, Int, Unit> = composableLambdaInstance(-1540164757, false, `ComposableSingletons$PostVehiclePageKt$9`.INSTANCE) as Function2<Composer, Int, Unit>
    internal var lambda_18: Function2<Composer, Int, Unit> = composableLambdaInstance(-1776103701, false, `ComposableSingletons$PostVehiclePageKt$10`.INSTANCE) as Function2<Composer, Int, Unit>
    internal var lambda_19: Function2<Composer, Int, Unit> = composableLambdaInstance(-1632719030, false, `ComposableSingletons$PostVehiclePageKt$11`.INSTANCE) as Function2<Composer, Int, Unit>
    internal var lambda_20: Function2<Composer, Int, Unit> = composableLambdaInstance(-1868657974, false, `ComposableSingletons$PostVehiclePageKt$13`.INSTANCE) as Function2<Composer, Int, Unit>
    internal var lambda_21: Function2<Composer, Int, Unit> = composableLambdaInstance(-1725273303, false, `ComposableSingletons$PostVehiclePageKt$14`.INSTANCE) as Function2<Composer, Int, Unit>
    internal var lambda_22: Function2<Composer, Int, Unit> = composableLambdaInstance(-1961212247, false, `ComposableSingletons$PostVehiclePageKt$15`.INSTANCE) as Function2<Composer, Int, Unit>
    internal var lambda_23: Function2<Composer, Int, Unit> = composableLambdaInstance(-1817827576, false, `ComposableSingletons$PostVehiclePageKt$16`.INSTANCE) as Function2<Composer, Int, Unit>
    internal var lambda_24: Function2<Composer, Int, Unit> = composableLambdaInstance(-2053766520, false, `ComposableSingletons$PostVehiclePageKt$17`.INSTANCE) as Function2<Composer, Int, Unit>
    internal var lambda_25: Function2<Composer, Int, Unit> = composableLambdaInstance(2056092230, false, `ComposableSingletons$PostVehiclePageKt$18`.INSTANCE) as Function2<Composer, Int, Unit>
    /**
     * The last two fields switch back to Function3 with a RowScope receiver, like lambda_1 through
     * lambda_4, so they can only be passed where Row content is expected.
     */
    internal var lambda_26: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(629000075, false, `ComposableSingletons$PostVehiclePageKt$19`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>
    internal var lambda_27: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(443891529, false, `ComposableSingletons$PostVehiclePageKt$20`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>
}
