/*
 * Callback that calls the page's setAsCoverImage each time it is invoked.
 */
package com.jaltelin.sell.fragments

class PostYardPageCoverAction(private val page: PostYardPage) : () -> Unit {
    override fun invoke() {
        page.setAsCoverImage()
    }
}
