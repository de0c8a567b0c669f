/*
 * String callback that discards its argument, for text inputs that need no handling.
 */
package com.jaltelin.sell.fragments

internal object IgnoreString : Function1<String, Unit> {
    override fun invoke(text: String) {
        // ignore
    }
}
