/*
 * Adapts the page's camera request into a plain click-handler function.
 */
package com.jaltelin.sell.fragments

class CameraActionInRow(private val page: PostVehiclePage) : () -> Unit {
    override operator fun invoke() {
        page.takePhotoFromCamera()
    }
}
