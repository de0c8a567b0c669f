package com.jaltelin.sell.fragments

// Text callback that ignores its input.
internal object IgnoreStringAction : (String) -> Unit {
    /**
     * Empty body; as an object, one instance serves every caller.
     */
    override fun invoke(it: String) {}
}
