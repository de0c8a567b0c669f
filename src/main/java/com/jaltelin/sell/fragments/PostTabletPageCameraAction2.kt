/*
 * A no-argument function that forwards each invocation to the held page's takePhotoFromCamera.
 */
package com.jaltelin.sell.fragments

internal class PostTabletPageCameraAction2(
    private val page: PostTabletPage,
) : () -> Unit {

    override operator fun invoke() {
        page.takePhotoFromCamera()
    }

}
