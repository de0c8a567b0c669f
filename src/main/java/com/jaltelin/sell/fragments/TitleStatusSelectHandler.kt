/*
 * Supplies a (String) -> Unit callback whose body ignores its argument.
 */
package com.jaltelin.sell.fragments

internal object TitleStatusSelectHandler : (String) -> Unit {
	override fun invoke(it: String) {
		// Intentionally does nothing
	}
}
