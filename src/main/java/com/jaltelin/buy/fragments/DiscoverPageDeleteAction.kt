/*
 * Click handler for a product's delete button. It loads the stored user, the product at position
 * and the login flag into the page's shared detail view model, then calls the page's delete
 * handler.
 */
package com.jaltelin.buy.fragments

import androidx.compose.runtime.State
import com.jaltelin.common.model.Product
import com.jaltelin.utils.PreferenceUtils

internal class DiscoverPageDeleteAction(
    private val position: Int,
    private val productsState: State<List<Product>?>,
    private val page: DiscoverPage
) : () -> Unit {
    override fun invoke() {
        page.mProductDetailViewModel.mUser =
            PreferenceUtils.getUser(page.requireContext())
        val product: List<Product?>? = productsState.value
        // When the list is not loaded yet, the view model keeps whatever product it held before.
        if (product != null) {
            val item = product[position]
            if (item != null) page.mProductDetailViewModel.product = item
        }
        page.mProductDetailViewModel.setIsUserLogin(
            PreferenceUtils.isUserLoggedIn(page.requireContext())
        )
        page.onDeleteProductButtonClick(position)
    }
}
