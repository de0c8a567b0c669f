/*
 * Shared no-argument callback that does nothing, for slots needing a handler.
 */
package com.jaltelin.messages.views

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
