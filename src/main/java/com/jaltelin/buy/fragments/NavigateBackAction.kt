/*
 * Triggers the host activity's back press as a callable function.
 */
package com.jaltelin.buy.fragments

internal class NavigateBackAction(
    private val page: ProductDetailsPage,
) : () -> Unit {
    override fun invoke() = page.requireActivity().onBackPressed()
}
