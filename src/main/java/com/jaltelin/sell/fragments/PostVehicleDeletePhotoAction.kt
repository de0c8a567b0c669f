/*
 * Deletes the selected photo in the view model, then marks the images as changed.
 */
package com.jaltelin.sell.fragments

private class PostVehicleDeletePhotoAction(private val page: PostVehiclePage) : () -> Unit {
    override fun invoke() {
        page.mPostViewModel.deleteSelectedPhoto()
        // The flag is set only after the deletion has happened.
        page.mPostViewModel.imageUpdated.value = true
    }
}
