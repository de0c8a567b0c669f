/*
 * Click handler that opens the product detail destination, passing the product as a parcelable
 * under the "product" key, after recording a click through the page for boosted products.
 */
package com.jaltelin.profile.fragment

import android.os.Bundle

import androidx.navigation.Navigation

import com.jaltelin.R
import com.jaltelin.common.model.Product

internal class OpenProductDetail(val page: UserProfilePage, val product: Product) : () -> Unit {
    override fun invoke() {
        val bundle = Bundle()
        bundle.putParcelable("product", product)
        val isBoosted = product.isBoosted
        // Boosted products record a click before opening the detail screen.
        if (isBoosted != null && isBoosted) {
            page.addClick(product)
        }
        Navigation.findNavController(page.requireView()).navigate(R.id.feed_product_detail_action, bundle)
    }
}
