package com.jaltelin.sell.fragments

/**
 * Adapts the page's gallery picker into a plain click-handler function.
 */
class GalleryActionInRow(private val page: PostVehiclePage) : () -> Unit {
    override operator fun invoke() {
        page.choosePhotoFromGallery()
    }
}
