/*
 * A zero-argument callback that delegates to the page's setAsCoverImage.
 */
package com.jaltelin.sell.fragments

class PostOtherItemsSetCoverImageAction(private val page: PostOtherItemsPage) : () -> Unit {
    override fun invoke() {
        page.setAsCoverImage()
    }
}
