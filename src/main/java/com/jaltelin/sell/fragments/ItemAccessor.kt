/*
 * Maps an index to itemContent applied to the item at that index.
 */
package com.jaltelin.sell.fragments

private class ItemAccessor(
    private val itemContent: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * An index outside the list throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any = itemContent(items[index])
}
