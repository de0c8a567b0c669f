/*
 * Provides a (String) -> Unit callback whose body ignores its argument.
 */
package com.jaltelin.sell.fragments

private object HeatingStringIgnorer : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
