/*
 * Callback that triggers the host activity's back press handling for the page.
 */
package com.jaltelin.sell.fragments

class BackPressAction(
    private val page: PostHomePage
) : () -> Unit {
    override fun invoke() {
        page.requireActivity().onBackPressed()
    }
}
