/*
 * Provides a string callback that ignores its argument and does nothing.
 */
package com.jaltelin.sell.fragments

object NoOpStringCallback : (String) -> Unit {
    override fun invoke(p1: String) {
    }
}
