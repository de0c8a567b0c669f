/*
 * Shared stateless callback for action slots that need a handler.
 */
package com.jaltelin.buy.fragments

internal object NoOpAction : () -> Unit {
	override fun invoke() {
		// no-op
	}
}
