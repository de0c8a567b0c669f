package com.jaltelin.common.report.activities

// Gives every report element the same (null) content type.
object NullItemKey : (Any?) -> Any? {
    /**
     * Returning null for every item gives all elements one shared content type, so any composed
     * element can be reused for another.
     */
    override fun invoke(it: Any?): Any? = null
}
