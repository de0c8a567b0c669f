/*
 * Applies content to the item at an index, allowing a null result.
 */
package com.jaltelin.sell.fragments

private class NullableItemForIndex(
    private val content: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = content(items[index])
}
