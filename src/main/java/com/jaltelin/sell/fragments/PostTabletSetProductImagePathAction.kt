/*
 * Action that stores its captured path as the view model's selected product image path.
 */
package com.jaltelin.sell.fragments

private class PostTabletSetProductImagePathAction(private val page: PostTabletPage, private val path: String) :
    () -> Unit {
    override fun invoke() {
        page.mPostViewModel.productSelectedImagePath.value = path
    }
}
