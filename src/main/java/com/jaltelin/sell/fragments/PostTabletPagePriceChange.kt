/*
 * Routes price edits: non-empty text goes to the page's price handler, while empty text clears
 * both the raw and the formatted price.
 */
package com.jaltelin.sell.fragments

class PostTabletPagePriceChange(private val page: PostTabletPage) : (String) -> Unit {
    override fun invoke(price: String) {
        if (price.isNotEmpty()) {
            page.onHandlePrice(price)
        } else {
            page.mPostViewModel.productPrice.value = null
            page.mPostViewModel.productFormattedPrice.value = null
        }
    }
}
