/*
 * Wraps a no-argument action so invoking this object runs it.
 */
package com.jaltelin.messages.views

class MessageInputCallback(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
