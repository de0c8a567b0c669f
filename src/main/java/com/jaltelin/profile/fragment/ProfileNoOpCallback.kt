/*
 * A shared no-argument function that does nothing, for any callback slot.
 */
package com.jaltelin.profile.fragment

internal object ProfileNoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
