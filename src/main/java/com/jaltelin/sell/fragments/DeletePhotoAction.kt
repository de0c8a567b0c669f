/*
 * Deletes the selected photo, then sets imageUpdated to true to signal the change.
 */
package com.jaltelin.sell.fragments

class DeletePhotoAction(
    private val page: PostHomePage
) : () -> Unit {
    override fun invoke() {
        page.mPostViewModel.deleteSelectedPhoto()
        page.mPostViewModel.imageUpdated.value = true
    }
}
