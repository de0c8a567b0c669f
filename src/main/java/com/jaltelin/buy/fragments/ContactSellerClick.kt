/*
 * Click handler object that passes a contact-seller tap on to the page's view model.
 */
package com.jaltelin.buy.fragments

class ContactSellerClick (private val page: ProductDetailsPage) : () -> Unit {
    override fun invoke() {
        page.mProductDetailViewModel.onContactSellerClick()
    }
}
