/*
 * Zero-argument callback whose invoke does nothing when it is called.
 */
package com.jaltelin.sell.fragments

internal object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
