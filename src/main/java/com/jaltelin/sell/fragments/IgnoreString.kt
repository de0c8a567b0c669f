package com.jaltelin.sell.fragments

/**
 * A String callback that discards its argument and has no effect.
 */
internal object IgnoreString : Function1<String, Unit> {
    override fun invoke(it: String) {
        // The value is deliberately ignored.
    }
}
