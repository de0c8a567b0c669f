/*
 * Key function that returns null for every item it receives.
 */
package com.jaltelin.sell.fragments

private object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(o: Any?): Nothing? = null
}
