/*
 * Opens detail for a fixed product instead of one read from state: bundled under "product", click
 * recorded via addClick when isBoosted is true, then navigation through
 * feed_product_detail_action.
 */
package com.jaltelin.buy.fragments

import android.os.Bundle
import androidx.navigation.Navigation
import com.jaltelin.R
import com.jaltelin.common.model.Product

class OpenProductDetailForProduct(
    val page: DiscoverPage,
    val product: Product) : () -> Unit {
    override fun invoke() {
        val bundle = Bundle()
        bundle.putParcelable("product", product)
        if (product.isBoosted != null && product.isBoosted == true) {
            page.addClick(product)
        }
        Navigation.findNavController(page.requireView())
            .navigate(R.id.feed_product_detail_action, bundle)
    }
}
