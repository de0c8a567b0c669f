/*
 * Passes a selected string to the view model as the tablet's internal memory.
 */
package com.jaltelin.sell.fragments

private class SetInternalMemory(
    private val page: PostTabletPage,
) : (String) -> Unit {
    override fun invoke(it: String) {
        page.mPostViewModel.setProductTabletInternalMemory(it)
    }
}
