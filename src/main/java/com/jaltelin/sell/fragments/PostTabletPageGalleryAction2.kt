/*
 * A no-argument function that forwards each invocation to the held page's choosePhotoFromGallery.
 */
package com.jaltelin.sell.fragments

internal class PostTabletPageGalleryAction2(
    private val page: PostTabletPage,
) : () -> Unit {

    override operator fun invoke() {
        page.choosePhotoFromGallery()
    }

}
