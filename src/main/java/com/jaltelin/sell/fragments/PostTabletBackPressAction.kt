/*
 * Forwards a back press to the activity hosting the page.
 */
package com.jaltelin.sell.fragments

private class PostTabletBackPressAction(private val page: PostTabletPage) : () -> Unit {
    override fun invoke() {
        page.requireActivity().onBackPressed()
    }
}
