/*
 * Boolean-free callback that sends a back press to the page's host activity.
 */
package com.jaltelin.sell.fragments

class PostYardPageBackAction(private val page: PostYardPage) : () -> Unit {
    override fun invoke() {
        page.requireActivity().onBackPressed()
    }
}
