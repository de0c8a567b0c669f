/*
 * Callback that stores its fixed path as the view model's selected product image.
 */
package com.jaltelin.sell.fragments

class SetProductImagePathAction(
    private val page: PostHomePage,
    private val path: String
) : () -> Unit {
    override fun invoke() {
        page.mPostViewModel.productSelectedImagePath.value = path
    }
}
