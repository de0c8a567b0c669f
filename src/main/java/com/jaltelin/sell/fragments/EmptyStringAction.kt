/*
 * A shared string callback that ignores its argument and does nothing.
 */
package com.jaltelin.sell.fragments

internal object EmptyStringAction : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
