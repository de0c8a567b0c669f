/*
 * Works as a no-argument callback that opens the detail screen for one product. It tells the
 * search page about the product first.
 */
package com.jaltelin.buy.fragments

import android.os.Bundle
import androidx.navigation.Navigation
import com.jaltelin.R
import com.jaltelin.common.model.Product

internal class SearchPageOpenProduct(
    private val page: SearchPage,
    private val product: Product
) : Function0<Unit> {
    override operator fun invoke() {
        page.maybeSearchHitUserAction(product)
        val bundle = Bundle()
        bundle.putParcelable("product", product)
        // The controller is found from the page's view, and the bundle becomes the destination's
        // arguments.
        Navigation.findNavController(page.requireView())
            .navigate(R.id.product_detail_destination, bundle)
    }
}
