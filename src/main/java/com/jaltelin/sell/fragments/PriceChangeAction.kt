/*
 * Price text callback: non-empty input goes to the page's price handler, while empty input clears
 * both the price and its formatted text.
 */
package com.jaltelin.sell.fragments

class PriceChangeAction(private val page: PostVehiclePage) : (String) -> Unit {

    override fun invoke(price: String) {
        val hasPrice = price.isNotEmpty()
        if (hasPrice) {
            page.onHandlePrice(price)
        } else {
            page.mPostViewModel.setProductPrice(null)
            page.mPostViewModel.productFormattedPrice.value = null
        }
    }
}
