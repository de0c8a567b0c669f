/*
 * Binds one page's view model contact-seller handler as a plain function value.
 */
package com.jaltelin.buy.fragments

internal class ProductDetailsContactSellerAction(private val page: ProductDetailsPage) : () -> Unit {

    override fun invoke() {
        page.mProductDetailViewModel.onContactSellerClick()
    }
}
