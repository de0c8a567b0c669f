/*
 * Deletes the view model's selected photo, then sets its imageUpdated flag to true.
 */
package com.jaltelin.sell.fragments

class PostYardPageDeletePhotoAction(private val page: PostYardPage) : () -> Unit {
    override fun invoke() {
        page.mPostViewModel.deleteSelectedPhoto()
        page.mPostViewModel.imageUpdated.value = true
    }
}
