/*
 * Deletes the view model's selected photo, then marks the images as updated.
 */
package com.jaltelin.sell.fragments

private class PostMobilePageDeletePhotoAction(private val page: PostMobilePage) : Function0<Unit> {
    override fun invoke() {
        page.mPostViewModel.deleteSelectedPhoto()
        page.mPostViewModel.setImageUpdated(true)
    }
}
