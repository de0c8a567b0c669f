/*
 * Opens the product detail screen for the feed item at index, passing the product in a Bundle
 * under "product". Boosted products are also reported through page.addClick before navigation.
 */
package com.jaltelin.buy.fragments

import android.os.Bundle
import androidx.compose.runtime.State
import androidx.navigation.Navigation
import com.jaltelin.R
import com.jaltelin.common.model.Product

class DiscoverPageProductClick(
    private val index: Int,
    private val state: State<List<Product>?>,
    private val page: DiscoverPage,
) {
    operator fun invoke() {
        val bundle = Bundle()
        bundle.putParcelable("product", feedProducts(state)?.get(index))
        // Only an isBoosted value of exactly true counts; a null or false value skips addClick.
        if (feedProducts(state)?.get(index)?.isBoosted != null && feedProducts(state)?.get(index)?.isBoosted == true) {
            feedProducts(state)?.get(index)?.let { page.addClick(it) }
        }
        Navigation.findNavController(page.requireView()).navigate(R.id.feed_product_detail_action, bundle)
    }
}
