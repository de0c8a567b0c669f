/*
 * Maps a list index to its item, transformed by content.
 */
package com.jaltelin.sell.fragments

private class ItemForIndex(
    private val content: (Any?) -> Any,
    private val items: List<Any?>
) :
    (Int) -> Any {
    override fun invoke(index: Int): Any = content(items[index])
}
