/*
 * Routes edited price text: text that is not empty goes to page.onHandlePrice, and empty text
 * clears both the raw price and the formatted price.
 */
package com.jaltelin.sell.fragments

class PostMobilePriceListener(
    val page: PostMobilePage
) : (String) -> Unit {
    override fun invoke(price: String) {
        if (price.length > 0) {
            page.onHandlePrice(price)
        } else {
            page.mPostViewModel.productPrice.value = null
            page.mPostViewModel.productFormattedPrice.value = null
        }
    }
}
