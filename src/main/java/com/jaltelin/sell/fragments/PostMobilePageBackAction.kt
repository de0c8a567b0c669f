/*
 * Callback that sends a back press to the page's activity.
 */
package com.jaltelin.sell.fragments

private class PostMobilePageBackAction(
    private val page: PostMobilePage
) : Function0<Unit> {
    override fun invoke() {
        page.requireActivity().onBackPressed()
    }
}
