/*
 * Click handler that opens the slideshow by setting the page's isSlideShowOpened flag to true.
 */
package com.jaltelin.buy.fragments

class SlideShowOpener(
    private val page: DiscoverPage
) : () -> Unit {

    override fun invoke() {
        page.isSlideShowOpened.value = true
    }
}
