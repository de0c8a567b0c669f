/*
 * Click callback that bundles the product under the "product" key and navigates from the page's
 * view to the product detail destination.
 */
package com.jaltelin.buy.fragments

import android.os.Bundle
import androidx.navigation.Navigation
import com.jaltelin.R
import com.jaltelin.common.model.Product

class OpenProductDetailsAction(private val page: ProductDetailsPage, private val product: Product) : () -> Unit {
    override fun invoke() {
        val bundle = Bundle()
        bundle.putParcelable("product", product)
        // isBoosted is nullable, so a null value counts as not boosted and no click is recorded.
        if (product.isBoosted != null && product.isBoosted as Boolean) {
            page.addClick(product)
        }
        Navigation.findNavController(page.requireView()).navigate(R.id.feed_product_detail_action, bundle)
    }
}
