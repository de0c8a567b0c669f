/*
 * Click callback that asks the page to pick a photo from the gallery.
 */
package com.jaltelin.sell.fragments

class PostOtherItemsGalleryAction(private val page: PostOtherItemsPage) : Function0<Unit> {
    override fun invoke() {
        page.choosePhotoFromGallery()
    }
}
