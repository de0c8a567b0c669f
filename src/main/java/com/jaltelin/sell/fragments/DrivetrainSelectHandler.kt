/*
 * Supplies a (String) -> Unit callback that ignores the string it receives.
 */
package com.jaltelin.sell.fragments

internal object DrivetrainSelectHandler : (String) -> Unit {
	override fun invoke(it: String) {
		// Intentionally does nothing
	}
}
