package com.jaltelin.common.report.activities

// Maps an item index to the key of the item at that index.
class ElementKeySelector(
    private val keyOf: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    /**
     * Throws when index is outside items.
     */
    override fun invoke(index: Int): Any = keyOf(items[index])
}
