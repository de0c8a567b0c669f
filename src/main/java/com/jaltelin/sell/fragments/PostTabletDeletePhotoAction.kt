/*
 * Deletes the view model's selected photo, then sets imageUpdated to true to mark the change.
 */
package com.jaltelin.sell.fragments

private class PostTabletDeletePhotoAction(private val page: PostTabletPage) : () -> Unit {
    override fun invoke() {
        page.mPostViewModel.deleteSelectedPhoto()
        page.mPostViewModel.imageUpdated.value = true
    }
}
