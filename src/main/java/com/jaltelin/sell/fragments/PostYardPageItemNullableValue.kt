/*
 * Looks up list[index] and applies the function to it; an index outside the list's bounds throws.
 */
package com.jaltelin.sell.fragments

class PostYardPageItemNullableValue(
    private val function: (Any?) -> Any?,
    private val list: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return function(list[index])
    }
}
