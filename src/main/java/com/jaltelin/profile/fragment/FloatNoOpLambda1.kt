package com.jaltelin.profile.fragment

// Ignores the reported value.
internal object FloatNoOpLambda1 : (Float) -> Unit {
    /**
     * One stateless shared object; every float passed in is dropped.
     */
    override fun invoke(f: Float) {
    }
}
