/*
 * Starts the location picker for the "product" target for a result, which the page receives under
 * request code 1080.
 */
package com.jaltelin.sell.fragments

import com.jaltelin.common.location.activity.JalteLinLocationActivity

/** Launches the location picker for the product. */
internal class LocationPickClick(
    private val page: PostHomePage,
) : () -> Unit {
    override fun invoke() {
        val context = page.requireContext()
        val intent = JalteLinLocationActivity.createIntent(
            context,
            "product"
        )
        page.startActivityForResult(intent, 1080)
    }
}
