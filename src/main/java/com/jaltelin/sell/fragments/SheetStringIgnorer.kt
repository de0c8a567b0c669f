/*
 * A string callback object that accepts any value and does nothing.
 */
package com.jaltelin.sell.fragments

private object SheetStringIgnorer : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
