/*
 * Opens the detail screen for one product, passing it as a parcelable, and first records a click
 * when that product is boosted.
 */
package com.jaltelin.sell.fragments

import android.os.Bundle
import androidx.navigation.Navigation
import com.jaltelin.R
import com.jaltelin.common.model.Product

class MyUsedProductsPageOpenDetail(
    private val myUsedProductsPage: MyUsedProductsPage,
    private val product: Product
) : () -> Unit {
    override fun invoke() {
        val action = R.id.product_detail_action
        val args = Bundle().apply {
            putParcelable("product", product)
        }
        // A null isBoosted counts as not boosted.
        if (product.isBoosted == true) {
            myUsedProductsPage.addClick(product)
        }
        Navigation.findNavController(myUsedProductsPage.requireView())
            .navigate(
                action, args
            )
    }
}
