/*
 * Click callback that forwards a delete-button tap to the page's handler.
 */
package com.jaltelin.buy.fragments

class DeleteClickAction(
    private val page: ProductDetailsPage,
) : () -> Unit {

    override fun invoke() {
        page.onDeleteProductButtonClick()
    }
}
