package com.jaltelin.buy.fragments

class DeleteClickAction(
    private val page: ProductDetailsPage,
) : kotlin.jvm.functions.Function0<Unit> {

    /**
     * Every tap is passed unchanged to the page's delete handler.
     */
    override fun invoke() {
        page.onDeleteProductButtonClick()
    }
}
