/*
 * Stores each edited description string unchanged in the page's view model productDescription
 * value.
 */
package com.jaltelin.sell.fragments

internal class DescriptionChangeAction(private val page: PostOtherItemsPage) : (String) -> Unit {
    override fun invoke(it: String) {
        page.mPostViewModel.productDescription.value = it
    }
}
