/*
 * Click handler that closes the discover page through closeFragment.
 */
package com.jaltelin.buy.fragments

class CloseClick(
    private val page: DiscoverPage
) : () -> Unit {

    override fun invoke() {
        page.closeFragment()
    }
}
