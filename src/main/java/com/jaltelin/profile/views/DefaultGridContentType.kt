/*
 * Content-type selector that ignores its argument and always returns null.
 */
package com.jaltelin.profile.views

object DefaultGridContentType : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
