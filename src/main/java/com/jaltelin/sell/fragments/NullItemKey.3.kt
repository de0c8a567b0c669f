/*
 * Gives a function that ignores its argument and always returns null.
 */
package com.jaltelin.sell.fragments

private val nullItemKey = fun(nothing: Any?) = null
