/*
 * Callback that stores a captured path as the view model's selected product image.
 */
package com.jaltelin.sell.fragments

private class PostMobilePageSetImagePathAction(
    private val page: PostMobilePage,
    private val path: String
) : Function0<Unit> {
    override fun invoke() {
        page.mPostViewModel.setProductSelectedImagePath(path)
    }
}
