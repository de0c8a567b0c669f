/*
 * Action that calls the page's setAsCoverImage when invoked.
 */
package com.jaltelin.sell.fragments

private class PostTabletSetCoverImageAction(private val page: PostTabletPage) : () -> Unit {
    override fun invoke() {
        page.setAsCoverImage()
    }
}
