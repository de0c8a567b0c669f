/*
 * Callback that sets showYardDate3 on the page's view model to true.
 */
package com.jaltelin.sell.fragments

class ShowYardDateAction(
    private val page: PostYardPage
) : () -> Unit {
    override fun invoke() {
        page.mPostViewModel.showYardDate3.value = true
    }
}
