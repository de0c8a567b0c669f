/*
 * Callback that calls setAsCoverImage on the given page.
 */
package com.jaltelin.sell.fragments

class SetCoverImageAction(
    val page: PostHomePage
) : () -> Unit {
    override fun invoke() {
        page.setAsCoverImage()
    }
}
