package com.jaltelin.sell.fragments

import com.jaltelin.common.location.activity.JalteLinLocationActivity

// Opens the location picker for the product; the result comes back under request code 1080.
internal class OpenLocationPicker(
    private val page: PostOtherItemsPage,
) : Function0<kotlin.Unit> {
    override fun invoke() {
        // requireContext throws if the page is no longer attached to a context.
        val context = page.requireContext()
        page.startActivityForResult(
            JalteLinLocationActivity.createIntent(context, "product"),
            1080
        )
    }
}
