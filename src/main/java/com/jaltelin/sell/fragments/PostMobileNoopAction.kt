/*
 * A stateless, shared callback that does nothing when it is invoked.
 */
package com.jaltelin.sell.fragments

object PostMobileNoopAction : () -> Unit {
    override fun invoke() { }
}
