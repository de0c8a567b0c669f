/*
 * A one-argument String function that accepts text and does nothing.
 */
package com.jaltelin.sell.fragments

internal class IgnoreStringChange: Function1<String, Unit> {
    override fun invoke(it: String) {
    }
}
