package com.jaltelin.sell.fragments

/** Stores the text typed into the product description box. */
internal class ProductDescriptionChange(
    private val page: PostHomePage,
) : (String) -> Unit {
    override fun invoke(text: String) {
        // The whole current text is passed to the view model unchanged.
        page.mPostViewModel.setProductDescription(text)
    }
}
