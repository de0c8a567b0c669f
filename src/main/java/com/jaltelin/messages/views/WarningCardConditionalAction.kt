/*
 * Runs the wrapped action only when the condition fixed at construction is true.
 */
package com.jaltelin.messages.views

internal class WarningCardConditionalAction(private val condition: Boolean, private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        if (condition) {
            action()
        }
    }
}
