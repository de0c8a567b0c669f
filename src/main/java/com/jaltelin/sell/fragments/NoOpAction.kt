/*
 * Singleton callback whose invocation does nothing, for places that need a no-argument action.
 */
package com.jaltelin.sell.fragments

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
