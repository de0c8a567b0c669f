/*
 * Returns the list item at an index, passed through transform; an index out of range throws.
 */
package com.jaltelin.sell.fragments

class ItemAt(
    val transform: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int) = transform.invoke(items[index])
}
