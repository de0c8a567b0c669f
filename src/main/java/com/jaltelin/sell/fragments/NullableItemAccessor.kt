/*
 * Maps an index to itemContent applied to items[index], allowing null results.
 */
package com.jaltelin.sell.fragments

private class NullableItemAccessor(
    private val itemContent: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = itemContent(items[index])
}
