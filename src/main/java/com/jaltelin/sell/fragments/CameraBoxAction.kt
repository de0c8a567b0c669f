package com.jaltelin.sell.fragments

/**
 * Camera button action for the box variant.
 */
class CameraBoxAction(
    private val page: PostMobilePage
) : () -> Unit {
    /**
     * Makes the same page call as CameraAction, but as a separate type for the box buttons.
     */
    override fun invoke() {
        page.takePhotoFromCamera()
    }
}
