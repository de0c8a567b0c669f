/*
 * Shared callback that does nothing, for places needing a no-argument action.
 */
package com.jaltelin.sell.fragments

internal object EmptyAction : () -> Unit {

    override fun invoke() {}
}
