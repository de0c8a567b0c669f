/*
 * Click callback that passes the shown product's category to PreferenceUtils and then navigates
 * along the category filter action.
 */
package com.jaltelin.buy.fragments

import android.os.Bundle

import androidx.navigation.Navigation

import com.jaltelin.R
import com.jaltelin.utils.PreferenceUtils

class FilterCategoryAction(
    private val page: ProductDetailsPage,
) : () -> Unit {
    override fun invoke() {
        val args = Bundle()
        args.putParcelable(
            "category",
            page.mProductDetailViewModel.product?.category
        )
        // With no product or no category loaded, the store call is skipped, yet the navigation
        // below still runs.
        page.mProductDetailViewModel.product?.category?.let {
            PreferenceUtils.storeCategory(
                page.requireContext(),
                it
            )
        }
        Navigation.findNavController(page.requireView())
            .navigate(R.id.filter_on_product_category_action)
    }
}
