/*
 * Key function that ignores its argument and returns null for every item.
 */
package com.jaltelin.sell.fragments

object PostYardPageItemKey : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
