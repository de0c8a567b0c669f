/*
 * A callable that does nothing, for places that need a no-argument action.
 */
package com.jaltelin.messages.activities

private object NoOpAction : () -> Unit {
    override fun invoke() {
        /* Do nothing */
    }
}
