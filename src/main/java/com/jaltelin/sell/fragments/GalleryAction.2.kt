package com.jaltelin.sell.fragments

/**
 * Zero-argument callback that forwards to page.choosePhotoFromGallery.
 */
class GalleryAction(private val page: PostOtherItemsPage) : Function0<Unit> {
    override fun invoke() {
        page.choosePhotoFromGallery()
    }
}
