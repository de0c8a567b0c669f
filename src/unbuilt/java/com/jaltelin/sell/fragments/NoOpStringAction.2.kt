/*
 * Shared text callback that ignores every string it receives.
 */
package com.jaltelin.sell.fragments

internal object NoOpStringAction : (String) -> Unit {
    override fun invoke(it: String) {}
}
