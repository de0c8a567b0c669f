/*
 * Opens product detail for the product read from state: it bundles it under "product", records a
 * click via addClick only when isBoosted is true, then navigates with feed_product_detail_action
 * from the page's view.
 */
package com.jaltelin.buy.fragments

import android.os.Bundle
import androidx.compose.runtime.State
import androidx.navigation.Navigation
import com.jaltelin.R

class OpenProductDetail(val state: State<Any?>, val page: DiscoverPage) : () -> Unit {
    override fun invoke() {
        val bundle = Bundle()
        bundle.putParcelable("product", currentProduct(state))
        if (currentProduct(state)
                ?.isBoosted != null && currentProduct(state)?.isBoosted == true
        ) {
            if (currentProduct(state) != null) {
                page.addClick(currentProduct(state)!!)
            }
        }
        Navigation.findNavController(page.requireView())
            .navigate(R.id.feed_product_detail_action, bundle)
    }
}
