package com.jaltelin.sell.fragments

// Maps an item index to the key of the item at that index
private class PostMobilePageItemsDefault2<T>(
    private val key: Function1<T, Any>,
    private val list: List<T>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        // Index must lie within the list, otherwise list lookup throws.
        return key.invoke(list[index])
    }
}
