/*
 * Shared text callback that ignores every string it receives.
 */
package com.jaltelin.messages.views

object NoOpTextCallback : (String) -> Unit {
    override fun invoke(value: String) {}
}
