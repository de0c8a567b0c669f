/*
 * Click callback that forwards a share-button tap to page.onShareClicked.
 */
package com.jaltelin.buy.fragments

class ShareClickAction(
    private val page: ProductDetailsPage,
) : () -> Unit {

    override fun invoke() {
        page.onShareClicked()
    }
}
