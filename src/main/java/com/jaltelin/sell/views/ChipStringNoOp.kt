/*
 * Shared string callback that accepts any value and does nothing with it.
 */
package com.jaltelin.sell.views

private object ChipStringNoOp : (String) -> Unit {
    override fun invoke(value: String) { }
}
