/*
 * Callback for string selections that discards whatever value it receives.
 */
package com.jaltelin.sell.fragments

object NoOpStringAction : (String) -> Unit {
    override fun invoke(p1: String) {}
}
