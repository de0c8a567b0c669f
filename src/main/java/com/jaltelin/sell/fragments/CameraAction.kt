/*
 * Forwards a button click to the page's camera photo capture.
 */
package com.jaltelin.sell.fragments

class CameraAction(
    private val page: PostMobilePage
) : () -> Unit {
    override fun invoke() {
        page.takePhotoFromCamera()
    }
}
