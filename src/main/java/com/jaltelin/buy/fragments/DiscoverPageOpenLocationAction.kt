/*
 * Click handler that opens the location activity for a result, which comes back to the page tagged
 * with request code 1090.
 */
package com.jaltelin.buy.fragments

import com.jaltelin.common.location.activity.JalteLinLocationActivity

internal class DiscoverPageOpenLocationAction(private val page: DiscoverPage) : () -> Unit {
    override fun invoke() {
        page.startActivityForResult(
            JalteLinLocationActivity.createIntent(page.requireContext(),
                ""
            ), 1090
        )
    }
}
