/*
 * Binds a fixed string to a callback and delivers it whenever invoked.
 */
package com.jaltelin.utils

internal class StringCallActionAlt(
    private val text: String,
    private val callback: (String) -> Unit
) : () -> Unit {
    override fun invoke() = callback(text)
}
