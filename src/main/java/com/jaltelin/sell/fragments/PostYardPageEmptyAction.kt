package com.jaltelin.sell.fragments

/**
 * A shared no-op for callers that require an action.
 */
object PostYardPageEmptyAction : () -> Unit {
    override fun invoke() {
        // Intentionally does nothing.
    }
}
