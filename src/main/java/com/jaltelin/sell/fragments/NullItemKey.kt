/*
 * Key function that ignores its argument and always returns null.
 */
package com.jaltelin.sell.fragments

val NullItemKey: (Any?) -> Any? = { null }
