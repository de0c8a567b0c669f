/*
 * A selector that ignores its argument and always returns null.
 */
package com.jaltelin.buy.fragments

object NullItemKey : (Any?) -> Any? {
    override fun invoke(p1: Any?) = null
}
