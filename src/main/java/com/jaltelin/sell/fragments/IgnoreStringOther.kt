package com.jaltelin.sell.fragments

// Text callback that ignores its input.
internal object IgnoreStringOther : (String) -> Unit {
    /**
     * Empty body; the text is dropped and no state changes.
     */
    override fun invoke(it: String) {}
}
