/*
 * Function object that ignores its item and always returns null.
 */
package com.jaltelin.buy.fragments

object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null
}
