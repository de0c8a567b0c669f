/*
 * Gives the key for a list index by passing the item at that index to lookup.
 */
package com.jaltelin.buy.fragments

class ItemKeyLookup(
    private val lookup: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int) = lookup(items[index])
}
