/*
 * Turns a list index into the selector's key for that item.
 */
package com.jaltelin.buy.fragments

class ListItemKey(
    private val selector: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return selector(item)
    }
}
