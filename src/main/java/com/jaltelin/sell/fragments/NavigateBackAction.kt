/*
 * Backs out of the page through its host activity's back-press handling.
 */
package com.jaltelin.sell.fragments

class NavigateBackAction(private val page: PostOtherItemsPage) : () -> Unit {
    override fun invoke() {
        page.requireActivity().onBackPressed()
    }
}
