/*
 * Maps a grid index to the key keySelector returns for that item.
 */
package com.jaltelin.profile.views

internal class GridItemKey(private val keySelector: (Any?) -> Any, private val items: List<Any?>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return keySelector(items[index])
    }
}
