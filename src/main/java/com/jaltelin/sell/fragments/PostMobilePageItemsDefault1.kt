package com.jaltelin.sell.fragments

// Default content type for list items: always null
private object PostMobilePageItemsDefault1 : Function1<Any?, Nothing?>{
    /**
     * Null means no content type, so every item shares one.
     */
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
