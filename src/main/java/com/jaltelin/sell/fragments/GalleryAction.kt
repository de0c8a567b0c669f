/*
 * Forwards a button click to the page's gallery photo picker.
 */
package com.jaltelin.sell.fragments

class GalleryAction(
    private val page: PostMobilePage
) : () -> Unit {
    override fun invoke() {
        page.choosePhotoFromGallery()
    }
}
