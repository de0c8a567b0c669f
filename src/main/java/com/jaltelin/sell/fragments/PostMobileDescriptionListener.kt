/*
 * Writes every edited description string unchanged into the view model's productDescription.
 */
package com.jaltelin.sell.fragments

class PostMobileDescriptionListener(
    val page: PostMobilePage
) : (String) -> Unit {
    override fun invoke(description: String) {
        page.mPostViewModel.productDescription.value = description
    }
}
