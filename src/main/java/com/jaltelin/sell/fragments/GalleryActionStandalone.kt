package com.jaltelin.sell.fragments

/**
 * Adapts the page's gallery picker into a click handler for standalone buttons.
 */
class GalleryActionStandalone(private val page: PostVehiclePage) : () -> Unit {
    override operator fun invoke() {
        page.choosePhotoFromGallery()
    }
}
