/*
 * Maps a grid index to the content type selector gives for that item.
 */
package com.jaltelin.profile.views

internal class GridItemContentType(private val selector: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = selector(items[index])
}
