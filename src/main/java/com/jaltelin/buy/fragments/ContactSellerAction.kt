/*
 * Click handler for the product card at index. When invoked, it loads the stored user, the product
 * and the login flag into the page's detail view model before branching, so whichever handler runs
 * reads fresh values.
 */
package com.jaltelin.buy.fragments

import androidx.compose.runtime.State
import com.jaltelin.common.model.Product
import com.jaltelin.utils.PreferenceUtils

// Owners edit their listing; everyone else contacts the seller.
internal class ContactSellerAction(private val index: Int, private val state: State<List<Product>?>,private val page: DiscoverPage) : () -> Unit {
    override fun invoke() {
        page.mProductDetailViewModel.mUser = PreferenceUtils.getUser(page.requireContext())
        // A null list leaves the earlier product in place, while an index past the list's end
        // throws.
        state.value?.get(index)?.let { page.mProductDetailViewModel.product = it }
        page.mProductDetailViewModel.setIsUserLogin(PreferenceUtils.isUserLoggedIn(page.requireContext()))
        if (page.isProductOwner(state.value?.get(index))) {
            page.onEditBtnClicked()
        } else {
            page.mProductDetailViewModel.onContactSellerClick()
        }
    }
}
