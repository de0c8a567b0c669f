package com.jaltelin.sell.fragments

/**
 * Gallery button action for the box variant.
 */
class GalleryBoxAction(
    private val page: PostMobilePage
) : () -> Unit {
    /**
     * Makes the same page call as GalleryAction, but as a separate type for the box buttons.
     */
    override fun invoke() {
        page.choosePhotoFromGallery()
    }
}
