package com.jaltelin.sell.fragments

/**
 * Wraps setAsCoverImage as a no-argument callback for click handlers.
 */
class SetCoverImageAction(private val page: PostOtherItemsPage) : () -> Unit {
    override fun invoke() {
        page.setAsCoverImage()
    }
}
