/*
 * Wraps a no-argument action so invoking this object simply runs it.
 */
package com.jaltelin.messages.views

class ChatCardCallback(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
