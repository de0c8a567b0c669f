/*
 * Shared stateless callback whose invocation has no effect.
 */
package com.jaltelin.utils

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
