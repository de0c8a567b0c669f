/*
 * On a contact failure signal, puts the seller-contact error text in the page's snackbar and
 * clears the signal.
 */
package com.jaltelin.buy.fragments

import com.jaltelin.R

class ContactErrorHandler(private val page: DiscoverPage) : (Boolean) -> Unit {
    override fun invoke(shouldShowSnackbar: Boolean) {
        if (shouldShowSnackbar) {
            // Show snackbar error
            page.discoverNewViewModel.showSnackbar.value = true
            page.discoverNewViewModel.textSnackbar.value =
                page.getString(R.string.error_contacting_seller)

            // Reset event
            page.mProductDetailViewModel.showErrorContactSeller.value = false
        }
    }
}
