/*
 * Serves as a no-argument click callback that navigates from the product page to the seller
 * profile, passing the product's seller in a Bundle.
 */
package com.jaltelin.buy.fragments

import android.os.Bundle
import androidx.navigation.Navigation
import com.jaltelin.R

class ProductDetailsSellerClick constructor(private val page: ProductDetailsPage) : Function0<Unit> {
    override fun invoke() {
        openSellerProfile()
    }

    /**
     * Open Seller profile
     */
    fun openSellerProfile() {
        val bundle = Bundle()
        val model = page.mProductDetailViewModel.product
        // With no product loaded, the "user" entry is stored as null.
        bundle.putParcelable("user", model?.seller)
        Navigation.findNavController(page.requireView())
            .navigate(R.id.view_seller_profile_action, bundle)
    }

}
