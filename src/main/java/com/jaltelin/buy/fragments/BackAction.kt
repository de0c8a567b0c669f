/*
 * Close handler that forwards to the hosting activity's back-press handling.
 */
package com.jaltelin.buy.fragments

internal class BackAction(private val page: ChooseUserPage) : () -> Unit {
	override fun invoke() {
		page.requireActivity().onBackPressed()
	}
}
