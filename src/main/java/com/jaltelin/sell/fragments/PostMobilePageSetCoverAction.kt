/*
 * Callback that delegates to the page's setAsCoverImage when invoked.
 */
package com.jaltelin.sell.fragments

private class PostMobilePageSetCoverAction(private val page: PostMobilePage) : Function0<Unit> {
    override fun invoke() {
        page.setAsCoverImage()
    }
}
