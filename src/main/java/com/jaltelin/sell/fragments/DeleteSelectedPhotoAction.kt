/*
 * Deletes the selected photo through the page's view model, then sets the image-updated flag.
 */
package com.jaltelin.sell.fragments

class DeleteSelectedPhotoAction(private val page: PostOtherItemsPage) : () -> Unit {

    override fun invoke() {
        page.mPostViewModel.deleteSelectedPhoto()
        page.mPostViewModel.imageUpdated.value = true
    }
}
