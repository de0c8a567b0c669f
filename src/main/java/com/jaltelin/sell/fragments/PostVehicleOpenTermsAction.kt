/*
 * Opens the terms-of-service screen as a no-argument callback bound to one page, which both
 * supplies the context and starts the activity.
 */
package com.jaltelin.sell.fragments

import android.content.Intent
import com.jaltelin.utils.TermsOfServiceActivity

/**
 * Starts TermsOfServiceActivity using the page's context.
 */
class PostVehicleOpenTermsAction(private val page: PostVehiclePage) :  () -> Unit {
    override fun invoke() {
        page.startActivity(
            Intent(
                page.requireContext(),
                TermsOfServiceActivity::class.java
            )
        )
    }
}
