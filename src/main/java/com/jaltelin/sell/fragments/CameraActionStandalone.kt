/*
 * Adapts the page's camera request into a click handler for standalone buttons.
 */
package com.jaltelin.sell.fragments

class CameraActionStandalone(private val page: PostVehiclePage) : () -> Unit {
    override operator fun invoke() {
        page.takePhotoFromCamera()
    }
}
