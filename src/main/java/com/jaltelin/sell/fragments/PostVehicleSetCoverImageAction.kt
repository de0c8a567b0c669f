/*
 * Hands the action over to the page's setAsCoverImage method.
 */
package com.jaltelin.sell.fragments

private class PostVehicleSetCoverImageAction(private val page: PostVehiclePage) : () -> Unit {
    override fun invoke() = page.setAsCoverImage()
}
