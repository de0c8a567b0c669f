/*
 * Action that does nothing when invoked, for places that need a callback.
 */
package com.jaltelin.sell.fragments

private object NoOpAction : () -> Unit {
    override fun invoke() {}
}
