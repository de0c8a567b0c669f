/*
 * Acts as a no-argument callback that adds a fixed remote image path to the page's view model and
 * then sets imageUpdated to true.
 */
package com.jaltelin.sell.fragments

class DefaultImageAction (private val page: PostYardPage): () -> Unit {
    override fun invoke() {
        page.mPostViewModel.addImagePath("https://firebasestorage.googleapis.com/v0/b/sample-app" +
                ".example/o/categories%2Fyard_sale_event" +
                ".jpg?alt=media&token=TOKEN_PLACEHOLDER")
        page.mPostViewModel.imageUpdated.value = true
    }
}
