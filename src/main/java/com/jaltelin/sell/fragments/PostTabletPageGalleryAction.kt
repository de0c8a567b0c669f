/*
 * Wraps a PostTabletPage as a no-argument function; each call runs its choosePhotoFromGallery.
 */
package com.jaltelin.sell.fragments

internal class PostTabletPageGalleryAction(
    private val page: PostTabletPage,
) : () -> Unit {

    override operator fun invoke() {
        page.choosePhotoFromGallery()
    }

}
