/*
 * On a true navigate-to-thread event, opens the contact screen with the model's chat thread stored
 * under "chat_thread" and then resets the event.
 */
package com.jaltelin.buy.fragments

import android.os.Bundle
import androidx.navigation.Navigation
import com.jaltelin.R

class ContactSellerNavigator(private val page: DiscoverPage) : (Boolean) -> Unit {
    override fun invoke(shouldNavigate: Boolean) {
        if (shouldNavigate) {
            // Navigate to the contact page.
            val bundle = Bundle()
            bundle.putParcelable("chat_thread", page.mProductDetailViewModel.chatThread)
            // requireView throws when the page has no view, so this must run while the view
            // exists.
            Navigation.findNavController(page.requireView())
                .navigate(R.id.contact_seller_action, bundle)

            // Reset the event
            page.mProductDetailViewModel.navigateToThread.value = false
        }
    }
}
