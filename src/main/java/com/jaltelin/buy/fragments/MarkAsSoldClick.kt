/*
 * Adapts the page's onMarkAsSoldButtonClick handler into the no-argument callback that a Compose
 * Button expects.
 */
package com.jaltelin.buy.fragments


internal class MarkAsSoldClick(private val page: ProductDetailsPage) : Function0<Unit> {
    override fun invoke() {
        page.onMarkAsSoldButtonClick()
    }
}
