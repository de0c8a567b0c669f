/*
 * Adapts the page's onEditBtnClicked handler into the no-argument callback that a Compose Button
 * expects.
 */
package com.jaltelin.buy.fragments


internal class EditButtonClick(private val page: ProductDetailsPage) : Function0<Unit> {
    override fun invoke() {
        page.onEditBtnClicked()
    }
}
