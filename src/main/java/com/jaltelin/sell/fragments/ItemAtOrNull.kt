/*
 * Looks up the item at an index and returns transform's result, which may be null.
 */
package com.jaltelin.sell.fragments

class ItemAtOrNull(
    val transform: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int) = transform(items[index])
}
