package com.jaltelin.sell.fragments

// Maps an item index to the content type of the item at that index
private class PostMobilePageItemsDefault3<T>(
    private val contentType: Function1<T, Any?>,
    private val list: List<T>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // An index outside the list throws; null means no content type.
        return contentType.invoke(list[index])
    }
}
