/*
 * Supplies one shared callback that does nothing when invoked.
 */
package com.jaltelin.sell.fragments

object PostTabletPageNoOp : () -> Unit {
    override fun invoke() {
    }
}
