/*
 * A callback bound to one path, which it passes to the view model as the product's selected image
 * path.
 */
package com.jaltelin.sell.fragments

class PostOtherItemsSetProductImagePathAction(
    private val page: PostOtherItemsPage,
    private val path: String
) : () -> Unit {

    override fun invoke() {
        page.mPostViewModel.setProductSelectedImagePath(path)
    }
}
