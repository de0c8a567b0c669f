/*
 * Passes a selected string to the view model as the tablet's screen size.
 */
package com.jaltelin.sell.fragments

private class SetScreenSize(
    private val page: PostTabletPage,
) : (String) -> Unit {
    override fun invoke(it: String) {
        page.mPostViewModel.setProductTabletScreenSize(it)
    }
}
