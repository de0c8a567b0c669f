/*
 * Turns an index into a key by passing the list item at that index through the wrapped function.
 */
package com.jaltelin.sell.fragments

class ItemKeyLookup(
    private val function: Function1<Any?, Any>,
    private val list: List<Any>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        val item = list[index]
        return function(item)
    }
}
