/*
 * Exposes the page's boostProduct call as a no-argument function value.
 */
package com.jaltelin.buy.fragments

internal class BoostProductAction(
    private val page: ProductDetailsPage,
) : () -> Unit {
    override fun invoke() = page.boostProduct()
}
