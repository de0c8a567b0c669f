/*
 * Stores the path captured at construction as the view model's selected image path.
 */
package com.jaltelin.sell.fragments

private class SetImagePathAction(
    private val page: PostVehiclePage,
    private val path: String
) : () -> Unit {
    override fun invoke() {
        page.mPostViewModel.productSelectedImagePath.value = path
    }
}
