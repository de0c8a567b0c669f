/*
 * Text-change callback that stores a non-blank title and sets viewError1 false; blank input such
 * as "  " changes neither value.
 */
package com.jaltelin.sell.fragments

internal class TitleChangeAction(private val page: PostOtherItemsPage) : (String) -> Unit {
    override fun invoke(it: String) {
        if (it.isNotBlank()) {
            page.mPostViewModel.productTitle.value = it
            page.mPostViewModel.viewError1.value = false
        }
    }
}
