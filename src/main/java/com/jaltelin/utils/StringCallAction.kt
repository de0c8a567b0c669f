/*
 * Captures a string and passes it to the callback on each invocation.
 */
package com.jaltelin.utils

internal class StringCallAction(
    private val text: String,
    private val callback: (String) -> Unit
) : () -> Unit {
    override fun invoke() = callback(text)
}
