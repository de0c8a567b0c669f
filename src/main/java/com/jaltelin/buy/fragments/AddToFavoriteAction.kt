/*
 * Wraps the view model's add-to-favorite call as a no-argument function value.
 */
package com.jaltelin.buy.fragments

internal class AddToFavoriteAction(
    private val page: ProductDetailsPage,
) : () -> Unit {
    override fun invoke() = page.mProductDetailViewModel.addToFavorite()
}
