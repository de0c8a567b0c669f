/*
 * Writes each edited description string straight into the view model's description.
 */
package com.jaltelin.sell.fragments

class PostTabletPageDescriptionChange(private val page: PostTabletPage) : (String) -> Unit {
    override fun invoke(it: String) {
        page.mPostViewModel.productDescription.value = it
    }
}
