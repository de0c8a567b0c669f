package com.jaltelin.sell.fragments

// Handles edits to the price field; an empty entry clears the price.
internal class PriceChangeListener(
    private val page: PostOtherItemsPage,
) : Function1<String, kotlin.Unit> {
    /**
     * An empty string goes to the else branch, so onHandlePrice never receives "".
     */
    override fun invoke(tfv: String) {
        if (tfv.isNotEmpty()) {
            page.onHandlePrice(tfv)
        } else {
            // Clear the formatted value too, so the screen does not keep showing the old price.
            page.mPostViewModel.productPrice.value = null
            page.mPostViewModel.productFormattedPrice.value = null
        }
    }
}
