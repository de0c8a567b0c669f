/*
 * Wraps a PostTabletPage as a no-argument function; each call runs its takePhotoFromCamera.
 */
package com.jaltelin.sell.fragments

internal class PostTabletPageCameraAction(
    private val page: PostTabletPage,
) : () -> Unit {

    override operator fun invoke() {
        page.takePhotoFromCamera()
    }

}
