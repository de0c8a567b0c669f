/*
 * Callback bound to one path that stores it as the view model's selected image path each time it
 * is invoked.
 */
package com.jaltelin.sell.fragments

class PostYardPageSelectImageAction(
    private val page: PostYardPage,
    private val path: String
) : () -> Unit {
    override fun invoke() {
        page.mPostViewModel.productSelectedImagePath.value = path
    }
}
