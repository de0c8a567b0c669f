package com.jaltelin.sell.fragments

/** Handles the product price typed into the price box, clearing the price when the box is empty. */
internal class PriceChange(
    private val page: PostHomePage,
) : (String) -> Unit {
    override fun invoke(priceText: String) {
        // An empty box resets both the raw and formatted price, so neither keeps the last value.
        if (priceText.length > 0) {
            page.onHandlePrice(priceText)
        } else {
            page.mPostViewModel.setProductPrice(null)
            page.mPostViewModel.productFormattedPrice.setValue(null)
        }
    }
}
